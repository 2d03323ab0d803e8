// Stand-in for Minecraft's Goal: an AI behaviour a GoalSelector starts, ticks and stops.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** Whether the goal may start now. */
    public abstract boolean m_8036_();

    /** Whether a running goal goes on; by default the same as m_8036_. */
    public boolean m_8045_() {
        return m_8036_();
    }

    /** Whether a goal of higher priority may take this one's flags. */
    public boolean m_6767_() {
        return true;
    }

    public void m_8056_() {
    }

    public void m_8041_() {
    }

    public boolean m_183429_() {
        return false;
    }

    public void m_8037_() {
    }

    public void m_7021_(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet<Flag> m_7684_() {
        return flags;
    }

    /** A delay in ticks as a goal ticked every other tick counts it (halved, rounded up). */
    protected static int m_186073_(int ticks) {
        return (ticks + 1) / 2;
    }

    protected int m_183277_(int ticks) {
        return m_183429_() ? ticks : m_186073_(ticks);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
