// Stand-in skeleton for net.minecraft.core.particles.ParticleType (to be completed).
package net.minecraft.core.particles;

public class ParticleType {
}
