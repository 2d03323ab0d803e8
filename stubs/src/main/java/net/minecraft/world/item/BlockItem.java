// Stand-in skeleton for net.minecraft.world.item.BlockItem (to be completed).
package net.minecraft.world.item;

public class BlockItem {
}
