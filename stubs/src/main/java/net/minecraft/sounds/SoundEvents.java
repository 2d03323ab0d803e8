// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, each named by its field.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11679_ = of("f_11679_");
    public static final SoundEvent f_11849_ = of("f_11849_");
    public static final SoundEvent f_11852_ = of("f_11852_");
    public static final SoundEvent f_11874_ = of("f_11874_");
    public static final SoundEvent f_11900_ = of("f_11900_");
    public static final SoundEvent f_11913_ = of("f_11913_");
    public static final SoundEvent f_11936_ = of("f_11936_");
    public static final SoundEvent f_12008_ = of("f_12008_");
    public static final SoundEvent f_12010_ = of("f_12010_");
    public static final SoundEvent f_12059_ = of("f_12059_");
    public static final SoundEvent f_12381_ = of("f_12381_");
    public static final SoundEvent f_12383_ = of("f_12383_");
    public static final SoundEvent f_12424_ = of("f_12424_");

    private static SoundEvent of(String name) {
        // The id's path is the field name itself, unlike Minecraft, where each field holds its
        // sound's real id.
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
