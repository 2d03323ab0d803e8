// Stand-in skeleton for net.minecraft.core.BlockPos (to be completed).
package net.minecraft.core;

public class BlockPos {
}
