// Stand-in skeleton for net.minecraft.world.phys.AABB (to be completed).
package net.minecraft.world.phys;

public class AABB {
}
