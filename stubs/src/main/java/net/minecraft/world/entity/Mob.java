// Stand-in for Minecraft's Mob: a living entity with goal and target selectors, a target, navigation and move control.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected PathNavigation f_21344_;
    protected MoveControl f_21342_;
    @Nullable private LivingEntity target;

    /** Goals are registered (m_8099_) here on the server side, before subclass fields are set. */
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = new PathNavigation(this, level);
        this.f_21342_ = new MoveControl(this);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22266_(Attributes.f_22277_);
    }

    protected void m_8099_() {
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public MoveControl m_21566_() {
        return f_21342_;
    }

    /** Whether the mob may despawn when the nearest player is this far away. */
    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    /** Target goals, then goals, then navigation and the move control. */
    @Override
    protected void m_6140_() {
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        f_21342_.m_8126_();
    }
}
