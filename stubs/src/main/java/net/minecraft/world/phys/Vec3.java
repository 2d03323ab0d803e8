// Stand-in skeleton for net.minecraft.world.phys.Vec3 (to be completed).
package net.minecraft.world.phys;

public class Vec3 {
}
