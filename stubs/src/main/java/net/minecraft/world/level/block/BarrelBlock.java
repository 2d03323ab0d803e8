// Stand-in skeleton for net.minecraft.world.level.block.BarrelBlock (to be completed).
package net.minecraft.world.level.block;

public class BarrelBlock {
}
