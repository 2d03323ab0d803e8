// Stand-in skeleton for net.minecraft.world.phys.EntityHitResult (to be completed).
package net.minecraft.world.phys;

public class EntityHitResult {
}
