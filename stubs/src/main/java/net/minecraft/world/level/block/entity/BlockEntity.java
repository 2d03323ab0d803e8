// Stand-in skeleton for net.minecraft.world.level.block.entity.BlockEntity (to be completed).
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
