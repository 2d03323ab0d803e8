// Stand-in skeleton for net.minecraft.core.particles.SimpleParticleType (to be completed).
package net.minecraft.core.particles;

public class SimpleParticleType {
}
