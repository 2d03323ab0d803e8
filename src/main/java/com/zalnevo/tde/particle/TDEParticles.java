/*
 * Declares four particle types in the "tde" namespace through one deferred register; each
 * RegistryObject can only be resolved after PARTICLES has been registered on an event bus and the
 * registry event has run.
 */
package com.zalnevo.tde.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TDEParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "tde");

    /**
     * Every type is built with true, which lets its particles spawn past the client's
     * particle-setting limiter.
     */
    public static final RegistryObject<SimpleParticleType> TDE_PLAYER_TRAIL = PARTICLES.register("tde_player_trail", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> TDE_TRAIL = PARTICLES.register("tde_trail", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> TDE_ENTITY_AFTER_IMAGE = PARTICLES.register("tde_entity_after_image", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> TDE_SCALE_ENTITY_AFTER_IMAGE = PARTICLES.register("tde_scale_entity_after_image", () -> new SimpleParticleType(true));
}
