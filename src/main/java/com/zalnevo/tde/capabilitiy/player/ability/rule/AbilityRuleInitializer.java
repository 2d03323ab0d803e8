/*
 * Registers the formulas that derive resource pools and modifier caps from the base stats. Each
 * rule reads live values from the PlayerAbilities passed in, so the caps follow stat changes
 * without being stored anywhere. Until this runs, AbilityConfig falls back to each enum's fixed
 * max.
 */
package com.zalnevo.tde.capabilitiy.player.ability.rule;

import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.capabilitiy.player.ability.config.AbilityConfig;

public class AbilityRuleInitializer {

    /**
     * AbilityConfig keeps one rule per type, so calling this again replaces the earlier rules. For
     * example, the mana cap with arcane 10 and intelligence 20 is 10*2 + 20*3 + 100 = 180.
     */
    public static void register() {
        // === 魔力池：|智力|*3 + |奥术|*2 + 100 ===
        AbilityConfig.registerDynamicRule(AbilityType.MANA, attrs ->
                attrs.get(AbilityType.ARCANE).get() * 2f +
                        attrs.get(AbilityType.INTELLIGENCE).get() * 3f + 100);
        // With intelligence 20: 20*0.005 + 0.01 = 0.11.
        AbilityConfig.registerDynamicRule(AbilityType.MANA_RECOVERY_SPEED, attrs ->
                attrs.get(AbilityType.INTELLIGENCE).get() * 0.005f + 0.01f);

        // === 能量池：|力量|*1 + |活力|*1 + |敏捷|*2 + |耐力|*3 + 100 ===
        AbilityConfig.registerDynamicRule(AbilityType.ENERGY, attrs ->
                attrs.get(AbilityType.VITALITY).get() * 1f +
                        attrs.get(AbilityType.STRENGTH).get() * 1f +
                        attrs.get(AbilityType.DEXTERITY).get() * 2f +
                        attrs.get(AbilityType.STAMINA).get() * 3f + 100);
        // With strength, vitality and dexterity all at 10: 0.05 + 0.08 + 0.1 + 1 = 1.23, which
        // exceeds the enum max of 1 that this rule replaces.
        AbilityConfig.registerDynamicRule(AbilityType.ENERGY_RECOVERY_SPEED, attrs ->
                attrs.get(AbilityType.STRENGTH).get() * 0.005f +
                        attrs.get(AbilityType.VITALITY).get() * 0.008f +
                        attrs.get(AbilityType.DEXTERITY).get() * 0.01f + 1f);
        // With strength 50 and dexterity 50: 0.1 + 0.2 + 1 = 1.3.
        AbilityConfig.registerDynamicRule(AbilityType.ENERGY_DAMAGE_BOOST, attrs ->
                attrs.get(AbilityType.STRENGTH).get() * 0.002f +
                        attrs.get(AbilityType.DEXTERITY).get() * 0.004f + 1f);
        // This cap shrinks as stats rise: stamina 100 alone gives 1 - 0.8 = 0.2. If all three
        // stats are 100 the result is -0.35, which AbilityConfig lifts to the type's min of 0.1.
        AbilityConfig.registerDynamicRule(AbilityType.ENERGY_DAMAGE_RESISTANCE, attrs ->
                1f - attrs.get(AbilityType.STRENGTH).get() * 0.0015f -
                        attrs.get(AbilityType.VITALITY).get() * 0.004f -
                        attrs.get(AbilityType.STAMINA).get() * 0.008f);
        // With strength 100 and dexterity 100: 1 - 0.1 - 0.5 = 0.4.
        AbilityConfig.registerDynamicRule(AbilityType.ENERGY_COST_EFFICIENCY, attrs ->
                1f - attrs.get(AbilityType.STRENGTH).get() * 0.001f -
                        attrs.get(AbilityType.DEXTERITY).get() * 0.005f);
    }
}
