package com.zalnevo.tde.capabilitiy.player.ability.config;

import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.capabilitiy.player.ability.PlayerAbilities;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Works out the current upper bound for each attribute.
 */
public class AbilityConfig {
    private static final Map<AbilityType, Float> STATIC_MAX_OVERRIDES = new HashMap<>();
    private static final Map<AbilityType, Function<PlayerAbilities, Float>> DYNAMIC_RULES = new HashMap<>();

    public static void registerDynamicRule(AbilityType targetType, Function<PlayerAbilities, Float> rule) {
        // A later rule for the same type replaces the earlier one.
        DYNAMIC_RULES.put(targetType, rule);
    }

    public static float getEffectiveMax(AbilityType type, PlayerAbilities attributes) {
        // A dynamic rule takes precedence over a static override, which takes precedence over the
        // enum's max. A rule's cap never falls below the type's min.
        if (DYNAMIC_RULES.containsKey(type)) {
            return Math.max(DYNAMIC_RULES.get(type).apply(attributes), type.min);
        }
        return STATIC_MAX_OVERRIDES.getOrDefault(type, type.max);
    }
}
