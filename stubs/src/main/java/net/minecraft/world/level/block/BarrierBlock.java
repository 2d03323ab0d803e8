// Stand-in skeleton for net.minecraft.world.level.block.BarrierBlock (to be completed).
package net.minecraft.world.level.block;

public class BarrierBlock {
}
