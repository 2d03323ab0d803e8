// Stand-in skeleton for net.minecraft.world.item.Items (to be completed).
package net.minecraft.world.item;

public class Items {
}
