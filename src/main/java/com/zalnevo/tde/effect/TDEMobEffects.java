/*
 * Registers the soul fire effect in the "tde" namespace through a deferred register, so
 * SOUL_FIRE_INFLICTION only resolves after EFFECTS has been registered with the game.
 */
package com.zalnevo.tde.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TDEMobEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "tde");
    public static final RegistryObject<MobEffect> SOUL_FIRE_INFLICTION = EFFECTS.register("soul_fire_infliction", SoulFireInflictionEffect::new);
}
