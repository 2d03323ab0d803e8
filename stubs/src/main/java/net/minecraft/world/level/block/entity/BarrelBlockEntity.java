// Stand-in skeleton for net.minecraft.world.level.block.entity.BarrelBlockEntity (to be completed).
package net.minecraft.world.level.block.entity;

public class BarrelBlockEntity {
}
