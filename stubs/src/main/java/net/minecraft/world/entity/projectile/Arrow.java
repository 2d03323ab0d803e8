// Stand-in skeleton for net.minecraft.world.entity.projectile.Arrow (to be completed).
package net.minecraft.world.entity.projectile;

public class Arrow {
}
