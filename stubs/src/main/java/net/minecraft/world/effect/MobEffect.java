// Stand-in for Minecraft's MobEffect: an effect kind with a category, a colour and a per-tick hook.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public int getColor() {
        return color;
    }

    /** Applies the effect once; called on the ticks m_6584_ selects. */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /** Whether m_6742_ runs on this tick; the base effect never applies per tick. */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
