// Stand-in skeleton for net.minecraft.core.particles.ParticleTypes (to be completed).
package net.minecraft.core.particles;

public class ParticleTypes {
}
