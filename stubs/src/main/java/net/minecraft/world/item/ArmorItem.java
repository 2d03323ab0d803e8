// Stand-in skeleton for net.minecraft.world.item.ArmorItem (to be completed).
package net.minecraft.world.item;

public class ArmorItem {
}
