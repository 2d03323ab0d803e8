// Stand-in for Epic Fight's EpicFightSounds: its sound events, registered under "epicfight".
package yesman.epicfight.gameasset;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EpicFightSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "epicfight");

    /**
     * Only these nine sounds are registered in this stub; Epic Fight itself registers many more.
     */
    public static final RegistryObject<SoundEvent> WHOOSH = sound("entity.weapon.whoosh");
    public static final RegistryObject<SoundEvent> WHOOSH_SMALL = sound("entity.weapon.whoosh_small");
    public static final RegistryObject<SoundEvent> WHOOSH_BIG = sound("entity.weapon.whoosh_big");
    public static final RegistryObject<SoundEvent> WHOOSH_SHARP = sound("entity.weapon.whoosh_sharp");
    public static final RegistryObject<SoundEvent> BLADE_HIT = sound("entity.hit.blade");
    public static final RegistryObject<SoundEvent> BLUNT_HIT = sound("entity.hit.blunt");
    public static final RegistryObject<SoundEvent> BLUNT_HIT_HARD = sound("entity.hit.blunt_hard");
    public static final RegistryObject<SoundEvent> CLASH = sound("entity.hit.clash");
    public static final RegistryObject<SoundEvent> ENTITY_MOVE = sound("entity.move");

    private static RegistryObject<SoundEvent> sound(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("epicfight", name)));
    }
}
