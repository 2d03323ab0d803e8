/*
 * Circles the patch's target. Each tick it turns the mob's yaw toward the target by a capped step
 * and moves it sideways along a horizontal tangent, with a small vertical pull toward the target's
 * height. The direction comes from the entity's own clockwise flag, which may flip at random when
 * isRandom is set, so the choice persists between ticks. The start check requires the target
 * within dis, isWonder true, and the mob not guarding, rotating, dodging or knocked down.
 */
package com.zalnevo.tde.entity.ai;

import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.entity.enemy.EnemyPatch;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.utils.math.MathUtils;

public class WonderGoal extends Goal {
    private final EnemyPatch entityPatch;
    private final float dis;
    private final boolean isRandom;

    public WonderGoal(EnemyPatch entityPatch, float dis, boolean isRandom) {
        this.entityPatch = entityPatch;
        this.dis = dis;
        this.isRandom = isRandom;
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
    }

    @Override
    public boolean m_8036_() {
        LivingEntity entityTarget = entityPatch.getTarget();
        return !entityPatch.getEntityState().inaction() && entityTarget != null && entityTarget.m_20270_(entityPatch.getOriginal()) <= this.dis &&
                !this.entityPatch.getOriginal().isGuarding() && !this.entityPatch.getOriginal().isRotating() && !this.entityPatch.getOriginal().isDodge() && !this.entityPatch.getOriginal().isKnockdown() &&
                this.entityPatch.getOriginal().isWonder();
    }

    @Override
    public void m_8037_() {
        if (entityPatch.getEntityState().inaction()) {
            return;
        }
        LivingEntity target = entityPatch.getTarget();
        EnemyEntity entity = entityPatch.getOriginal();

        Vec3 targetPos = target.m_20182_();
        Vec3 entityPos = entity.m_20182_();
        Vec3 toTarget = targetPos.m_82546_(entityPos).m_82541_();
        double targetYaw = MathUtils.getYRotOfVector(toTarget);

        float random = this.entityPatch.getOriginal().m_9236_().f_46441_.m_188501_();
        // Flips the stored direction when the level random's m_188501_ exceeds 0.99 and isRandom
        // is set.
        if(random > 0.99 && this.isRandom){
            entity.setWonderClockwise(!this.entityPatch.getOriginal().getWonderClockwise());
        }

        boolean clockwise = this.entityPatch.getOriginal().getWonderClockwise();

        float currentYaw = entity.m_146908_();
        double deltaYaw = targetYaw - currentYaw;

        while (deltaYaw < -180) deltaYaw += 360;
        while (deltaYaw > 180) deltaYaw -= 360;

        // After wrapping into [-180, 180], the turn is 30% of the error, capped at 3 degrees. A 20
        // degree error turns 3 and a 5 degree error turns 1.5; target 170 with current -170 wraps
        // to -20 and turns -3.
        float rotationStep = (float) (Math.signum(deltaYaw) * Math.min(3.0, Math.abs(deltaYaw) * 0.3F));


        // Beyond 45 degrees the step is three times the error, capped at 10, so it is 10 there: an
        // error of 60 gives 10.
        if (Math.abs(deltaYaw) > 45) {
            rotationStep = (float) (Math.signum(deltaYaw) * Math.min(10.0, Math.abs(deltaYaw) * 3.0));
        }

        entity.m_146922_(currentYaw + rotationStep);

        float moveSpeed = 0.03F;
        // (-z, 0, x) is perpendicular to toTarget in the horizontal plane; clockwise negates it.
        Vec3 tangent = new Vec3(-toTarget.f_82481_, 0, toTarget.f_82479_).m_82541_();

        if (clockwise) {
            tangent = tangent.m_82490_(-1);
        }

        // Example: a target 5 blocks higher adds 0.1 upward to the 0.03 sideways step.
        Vec3 moveVec = tangent.m_82490_(moveSpeed).m_82520_(0, (target.m_20186_() - entity.m_20186_()) * 0.02, 0);
        entity.m_6478_(MoverType.SELF, moveVec);
    }
}
