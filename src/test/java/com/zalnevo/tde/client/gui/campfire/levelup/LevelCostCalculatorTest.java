/*
 * Pins the soul cost curve. A level costs 100·e^(0.038·level), for example 100·e^1.9 ≈ 669 at
 * level 50. Levels past 180 also pay a surcharge of 1 + 0.02·(level − 180)², and level 200 returns
 * Float.MAX_VALUE.
 */
package com.zalnevo.tde.client.gui.campfire.levelup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LevelCostCalculatorTest {

    @Test
    void costGrowsExponentiallyFromOneHundredSouls() {
        assertEquals(100f, LevelCostCalculator.getCostForNextLevel(0), 1e-3f);
        assertEquals(100f * (float) Math.exp(0.038 * 50), LevelCostCalculator.getCostForNextLevel(50), 1e-2f);
    }

    @Test
    void levelsPastOneEightyPayTheSquaredSurchargeAndTwoHundredIsTheEnd() {
        float base = 100f * (float) Math.exp(0.038 * 190);
        // At level 190 the surcharge is 1 + 0.02·10·10 = 3 times the exponential base. The
        // tolerance is one soul because of float rounding at this size.
        assertEquals(base * (1f + 0.02f * 10 * 10), LevelCostCalculator.getCostForNextLevel(190), 1f);
        assertEquals(Float.MAX_VALUE, LevelCostCalculator.getCostForNextLevel(200));
    }
}
