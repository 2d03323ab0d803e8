// Stand-in skeleton for net.minecraft.world.level.block.entity.BlockEntityType (to be completed).
package net.minecraft.world.level.block.entity;

public class BlockEntityType {
}
