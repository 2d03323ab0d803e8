// Stand-in skeleton for net.minecraft.world.level.ItemLike (to be completed).
package net.minecraft.world.level;

public class ItemLike {
}
