// Stand-in for Minecraft's GoalSelector: prioritized goals; each tick stops, starts and ticks them.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    /** Adds a goal; a lower number is a higher priority. */
    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
    }

    public void m_25363_(Goal goal) {
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.m_26015_() == goal) {
                if (w.running) stop(w);
                goals.remove(w);
            }
        }
    }

    public List<WrappedGoal> getAvailableGoals() {
        return Collections.unmodifiableList(goals);
    }

    /**
     * One tick: stops running goals whose m_8045_ fails; starts (in priority order) goals whose m_8036_ holds
     * and whose flags are free or held by an interruptible goal of lower priority (which is stopped); then
     * ticks every running goal.
     */
    public void m_25373_() {
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.running && !w.m_26015_().m_8045_()) stop(w);
        }
        List<WrappedGoal> byPriority = new ArrayList<>(goals);
        byPriority.sort((a, b) -> Integer.compare(a.m_26012_(), b.m_26012_()));
        for (WrappedGoal w : byPriority) {
            if (w.running || !flagsAvailableFor(w) || !w.m_26015_().m_8036_()) continue;
            for (Goal.Flag flag : w.m_26015_().m_7684_()) {
                WrappedGoal holder = lockedFlags.get(flag);
                if (holder != null && holder.running) stop(holder);
                lockedFlags.put(flag, w);
            }
            w.running = true;
            w.m_26015_().m_8056_();
        }
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.running) w.m_26015_().m_8037_();
        }
    }

    private boolean flagsAvailableFor(WrappedGoal w) {
        for (Goal.Flag flag : w.m_26015_().m_7684_()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.running && (holder.m_26012_() <= w.m_26012_() || !holder.m_26015_().m_6767_())) return false;
        }
        return true;
    }

    private void stop(WrappedGoal w) {
        w.running = false;
        w.m_26015_().m_8041_();
        lockedFlags.values().removeIf(holder -> holder == w);
    }
}
