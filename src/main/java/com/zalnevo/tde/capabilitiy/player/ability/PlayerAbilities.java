package com.zalnevo.tde.capabilitiy.player.ability;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

/**
 * One player's ability values, one PlayerAttribute per AbilityType. The map keeps enum order, so
 * the inputs of a dynamic max (VITALITY, INTELLIGENCE...) are loaded before the values it caps.
 */
public class PlayerAbilities {
    public final Map<AbilityType, PlayerAttribute> attributes = new EnumMap<>(AbilityType.class);

    public PlayerAbilities() {
        for (AbilityType type : AbilityType.values()) {
            this.attributes.put(type, new PlayerAttribute(type, this));
        }
    }

    public PlayerAttribute get(AbilityType type) {
        return this.attributes.get(type);
    }

    /**
     * Writes every value under "Abilities" by type id, e.g. {"Abilities": {"cycle": 1.0, ...}}.
     */
    public CompoundTag saveToNBT(CompoundTag nbt) {
        CompoundTag abilitiesTag = new CompoundTag();
        this.attributes.forEach((type, attr) -> abilitiesTag.m_128350_(type.id, attr.get()));
        nbt.m_128365_("Abilities", abilitiesTag);
        return nbt;
    }

    /**
     * Reads the layout written by saveToNBT. Each value goes through set, so it is clamped to the
     * cap computed from the values loaded before it; types missing from the tag keep their value.
     */
    public void loadFromNBT(CompoundTag nbt) {
        CompoundTag abilitiesTag = nbt.m_128469_("Abilities");
        this.attributes.forEach((type, attr) -> {
            if (abilitiesTag.m_128441_(type.id)) {
                attr.set(abilitiesTag.m_128457_(type.id));
            }
        });
    }
}
