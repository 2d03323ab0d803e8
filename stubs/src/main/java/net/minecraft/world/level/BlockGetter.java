// Stand-in skeleton for net.minecraft.world.level.BlockGetter (to be completed).
package net.minecraft.world.level;

public class BlockGetter {
}
