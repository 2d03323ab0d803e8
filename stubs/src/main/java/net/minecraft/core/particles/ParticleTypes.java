// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod spawns.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123755_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123797_ = new SimpleParticleType(false);
}
