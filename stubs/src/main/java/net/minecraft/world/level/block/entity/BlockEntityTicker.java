// Stand-in skeleton for net.minecraft.world.level.block.entity.BlockEntityTicker (to be completed).
package net.minecraft.world.level.block.entity;

public class BlockEntityTicker {
}
