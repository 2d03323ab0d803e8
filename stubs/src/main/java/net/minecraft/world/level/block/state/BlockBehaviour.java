// Stand-in skeleton for net.minecraft.world.level.block.state.BlockBehaviour (to be completed).
package net.minecraft.world.level.block.state;

public class BlockBehaviour {
}
