// Stand-in skeleton for net.minecraft.world.item.ItemStack (to be completed).
package net.minecraft.world.item;

public class ItemStack {
}
