// Stand-in skeleton for net.minecraft.world.level.block.state.BlockState (to be completed).
package net.minecraft.world.level.block.state;

public class BlockState {
}
