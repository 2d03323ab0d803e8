// Stand-in for Minecraft's RandomSource: a plain wrapper over java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource() { this.random = new Random(); }
    public RandomSource(long seed) { this.random = new Random(seed); }

    /**
     * Uses java.util.Random here, unlike the game's LegacyRandomSource.
     */
    public static RandomSource m_216327_() { return new RandomSource(); }

    public float m_188501_() { return random.nextFloat(); }
    public int m_188503_(int bound) { return random.nextInt(bound); }
}
