/*
 * Base class for the mod's effects. It sends the game's per-tick callback to a tick hook that
 * subclasses override, and it answers true to m_6584_ for any input.
 */
package com.zalnevo.tde.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class TDEMobEffect extends MobEffect {
    /**
     * The constructor is protected, so instances come only from subclasses or from code in this
     * package.
     */
    protected TDEMobEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }
    public void onApplied(LivingEntity entity) {}
    public void onRemoved(LivingEntity entity) {}
    public void tick(LivingEntity entity) {}

    // The game's per-tick hook: tick runs on every tick the effect lasts.
    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        tick(entity);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
