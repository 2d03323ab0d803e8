/*
 * Computes soul costs for levelling up. Each single level grows exponentially from 100, gains a
 * quadratic surcharge past 180, is capped at MAX_SOULS, and is Float.MAX_VALUE from level 200;
 * getCostForLevels sums consecutive levels.
 */
package com.zalnevo.tde.client.gui.campfire.levelup;

import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;

public class LevelCostCalculator {
    // 等级 = 这六项基础属性之和
    public static final AbilityType[] LEVEL_ABILITIES = {AbilityType.VITALITY, AbilityType.STRENGTH,
            AbilityType.DEXTERITY, AbilityType.INTELLIGENCE, AbilityType.STAMINA, AbilityType.ARCANE};

    // 核心参数
    private static final float BASE_COST = 100f;               // 1级花费100魂
    private static final float MAX_SOULS = 9_999_999f;         // 单级花费上限
    private static final int MAX_LEVEL = 200;                   // 最大等级200

    // 指数增长系数
    private static final float GROWTH_FACTOR = 0.038f;

    // 计算下一级花费（带上限）
    public static float getCostForNextLevel(int currentLevel) {
        if (currentLevel >= MAX_LEVEL) return Float.MAX_VALUE;

        // 基础指数增长
        float cost = BASE_COST * (float) Math.exp(GROWTH_FACTOR * currentLevel);

        // 高等级附加系数（180级后按超出等级数的平方增加）
        if (currentLevel > 180) {
            float overLevel = currentLevel - 180;
            // Example: at level 190, overLevel is 10, so about 136650 * 3, roughly 409950.
            cost *= 1.0f + 0.02f * overLevel * overLevel;
        }

        return Math.min(cost, MAX_SOULS); // 安全限制
    }

    // 从当前等级连升多级的总花费（每级取整）
    public static float getCostForLevels(int currentLevel, int levels) {
        float total = 0;
        for (int i = 0; i < levels; i++) {
            float cost = getCostForNextLevel(currentLevel + i);
            // Ordinary costs are rounded before adding, but Float.MAX_VALUE is added unrounded, so
            // any level at or past 200 makes the total at least that value; a levels value of zero
            // or less returns 0.
            total += cost == Float.MAX_VALUE ? cost : Math.round(cost);
        }
        return total;
    }

    private static final float TOTAL_COST_TARGET = 4_500_000f;
}
