// Stand-in for Epic Fight's EpicFightParticles: its hit particle types, registered under "epicfight".
package yesman.epicfight.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Only two particle types are registered here; Epic Fight's class registers many more.
 */
public class EpicFightParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "epicfight");

    public static final RegistryObject<HitParticleType> HIT_BLADE = PARTICLES.register("blade", () -> new HitParticleType(true));
    public static final RegistryObject<HitParticleType> HIT_BLUNT = PARTICLES.register("blunt", () -> new HitParticleType(true));
}
