// Stand-in skeleton for net.minecraft.world.phys.HitResult (to be completed).
package net.minecraft.world.phys;

public class HitResult {
}
