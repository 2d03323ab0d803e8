// Stand-in skeleton for yesman.epicfight.particle.EpicFightParticles (to be completed).
package yesman.epicfight.particle;

public class EpicFightParticles {
}
