/*
 * Stores one stat's value for a PlayerAbilities owner, starting at the type's minimum and clamped
 * on writes against a cap that AbilityConfig recomputes each time.
 */
package com.zalnevo.tde.capabilitiy.player.ability;

import com.zalnevo.tde.capabilitiy.player.ability.config.AbilityConfig;

public class PlayerAttribute {
    private final AbilityType type;
    private final PlayerAbilities parent;

    private float value;

    public PlayerAttribute(AbilityType type, PlayerAbilities parent) {
        this.type = type;
        this.parent = parent;
        this.value = type.min;
    }

    public float getCurrentMax() {
        return AbilityConfig.getEffectiveMax(type, parent);
    }

    public float get() {
        return value;
    }

    public void set(float value) {
        float max = getCurrentMax();
        this.value = Math.min(Math.max(value, type.min), max);
    }

    public void add(float amount) {
        float max = getCurrentMax();
        // Only the current cap is applied here; the lower bound is enforced only by set and sub.
        this.value = Math.min(this.value + amount, max);
    }

    public void sub(float amount) {
        // Only the floor is checked here; the cap is not recomputed.
        this.value = Math.max(this.value - amount, type.min);
    }

    /**
     * Because caps depend on other stats, call this after changing a stat that a rule reads. For
     * example, a MANA value of 150 whose cap falls to 130 drops to 130, while a value under the
     * cap is left unchanged.
     */
    public void refreshMax() {
        float newMax = getCurrentMax();
        if (this.value > newMax) {
            this.value = newMax;
        }
    }
}
