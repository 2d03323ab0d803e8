// Stand-in skeleton for yesman.epicfight.particle.HitParticleType (to be completed).
package yesman.epicfight.particle;

public class HitParticleType {
}
