// Stand-in for Epic Fight's HitParticleType: the particle type spawned where a weapon hits.
package yesman.epicfight.particle;

import net.minecraft.core.particles.SimpleParticleType;

public class HitParticleType extends SimpleParticleType {
    public HitParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }
}
