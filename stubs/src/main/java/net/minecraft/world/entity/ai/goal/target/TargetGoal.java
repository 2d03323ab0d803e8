// Stand-in for Minecraft's TargetGoal: keeps a mob's target while it stays alive, in range and (if required) seen.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;
    private final boolean mustReach;
    @Nullable protected LivingEntity f_26137_;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
        this.mustReach = mustReach;
    }

    /** How far the target may be: the mob's follow range (0 when it has none). */
    protected double m_7623_() {
        return f_26135_.m_21204_().m_22171_(Attributes.f_22277_) ? f_26135_.m_21133_(Attributes.f_22277_) : 0.0D;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        if (target == null) target = f_26137_;
        if (target == null || !target.m_6084_()) return false;
        double range = m_7623_();
        if (f_26135_.m_20280_(target) > range * range) return false;
        if (f_26136_) {
            if (f_26135_.m_142582_(target)) unseenTicks = 0;
            else if (++unseenTicks > m_183277_(60)) return false;
        }
        f_26135_.m_6710_(target);
        return true;
    }

    @Override
    public void m_8056_() {
        unseenTicks = 0;
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }
}
