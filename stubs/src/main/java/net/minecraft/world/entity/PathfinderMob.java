// Stand-in skeleton for net.minecraft.world.entity.PathfinderMob (to be completed).
package net.minecraft.world.entity;

public class PathfinderMob {
}
