// Stand-in skeleton for net.minecraft.world.phys.BlockHitResult (to be completed).
package net.minecraft.world.phys;

public class BlockHitResult {
}
