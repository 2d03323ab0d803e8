// Stand-in skeleton for net.minecraft.world.level.block.Blocks (to be completed).
package net.minecraft.world.level.block;

public class Blocks {
}
