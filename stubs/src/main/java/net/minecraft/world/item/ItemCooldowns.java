// Stand-in for Minecraft's ItemCooldowns: per-item use cooldowns of a player, counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    /** Puts the item on cooldown for the given number of ticks. */
    public void m_41524_(Item item, int ticks) {
        endTicks.put(item, tickCount + ticks);
    }

    public boolean isOnCooldown(Item item) {
        Integer end = endTicks.get(item);
        return end != null && end > tickCount;
    }

    /** Advances one tick (the owning player calls it each tick) and drops the finished cooldowns. */
    public void tick() {
        tickCount++;
        endTicks.values().removeIf(end -> end <= tickCount);
    }
}
