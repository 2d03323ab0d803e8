// Stand-in skeleton for net.minecraft.world.level.block.Block (to be completed).
package net.minecraft.world.level.block;

public class Block {
}
