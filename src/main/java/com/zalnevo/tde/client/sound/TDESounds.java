package com.zalnevo.tde.client.sound;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Sound events registered under the "tde" namespace. It holds no entry yet: the animations play
 * Epic Fight's and vanilla sounds. Loaded on both sides, since TDEMOD attaches it.
 */
public class TDESounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "tde");
}
