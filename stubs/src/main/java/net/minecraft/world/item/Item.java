// Stand-in skeleton for net.minecraft.world.item.Item (to be completed).
package net.minecraft.world.item;

public class Item {
}
