// Stand-in for Minecraft's FloatGoal: keeps a mob swimming up while it is in a fluid.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.JUMP));
    }

    /** The mob is in a fluid (Entity.inFluid; nothing in the stand-in level sets it). */
    @Override
    public boolean m_8036_() {
        return mob.inFluid;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    /** Usually (80%) pushes the mob upward a little. */
    @Override
    public void m_8037_() {
        if (mob.m_217043_().m_188501_() < 0.8F) mob.m_5997_(0.0D, 0.04D, 0.0D);
    }
}
