/*
 * Attaches Epic Fight behaviour to the enemy. It maps living motions to the accessors filled by
 * E1_2Animations.buildAnimations and adds the animated attack goal and the chase goal to the
 * entity's f_21345_ selector. It also picks hit reactions by attack direction and tilts the body
 * and head while the entity's hit tick is positive. The swing sound, weapon hit sound and hit
 * particle are the same for either hand.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_2;

import com.zalnevo.tde.entity.ai.SmartChaseGoal;
import com.zalnevo.tde.entity.ai.TDEAnimatedAttackGoal;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_2.ai.E1_2CombatBehaviors;
import com.zalnevo.tde.util.TDEAnimationUtils;
import com.zalnevo.tde.world.AtkDirection;
import com.zalnevo.tde.world.TDEDamageSource;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.particle.HitParticleType;

public class E1_2Patch extends EnemyPatch {
    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, E1_2Animations.IDLE);
        animator.addLivingAnimation(LivingMotions.WALK, E1_2Animations.WALK);
        // DEATH reuses the HIT_M animation.
        animator.addLivingAnimation(LivingMotions.DEATH, E1_2Animations.HIT_M);
    }

    @Override
    protected void initAI() {
        super.initAI();
        // The combat-behaviour attack goal goes in at priority 0 and the chase goal at 1. Both are
        // built from this patch, so they drive the same entity.
        this.original.f_21345_.m_25352_(0, new TDEAnimatedAttackGoal<>(this, E1_2CombatBehaviors.TYPE1.build(this)));
        this.original.f_21345_.m_25352_(1, new SmartChaseGoal(this, 1f, 0.2f));

    }

    @Override
    public AssetAccessor<? extends StaticAnimation> getTDEHitAnimation(TDEDamageSource damageSource) {
        AtkDirection atkDirection = damageSource.getAtkDirection();
        // Returns null while the entity is knocked down, so no hit animation is chosen then.
        // Otherwise LEFT and RIGHT each get their own animation, and MIDDLE or any other direction
        // gets HIT_M.
        if (this.original.isKnockdown()) return null;
        switch (atkDirection) {
            case LEFT -> {
                return E1_2Animations.HIT_L;
            }
            case RIGHT -> {
                return E1_2Animations.HIT_R;
            }
            case MIDDLE -> {
                return E1_2Animations.HIT_M;
            }
            default -> {
                return E1_2Animations.HIT_M;

            }
        }
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockdownAnimation() {
        return E1_2Animations.KNOCKDOWN;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockFlyAnimation() {
        return E1_2Animations.KNOCKFLY;
    }

    @Override
    public void poseTick(DynamicAnimation animation, Pose pose, float elapsedTime, float partialTicks) {
        if (this.original.getHitTick() > 0) {
            // The tilt scales linearly with the hit tick. At a hit tick of 10 the ratio is 0.5, so
            // the body turns by -10 and the head by 5 on the first axis; at 20 they reach -20 and
            // 10.
            float ratio = this.original.getHitTick() / 20.0F;
            TDEAnimationUtils.joinRotationInPose(pose, this, "body", -20f * ratio, 0, 0);
            TDEAnimationUtils.joinRotationInPose(pose, this, "head", 10f * ratio, 0, 0);
        }
    }

    @Override
    public SoundEvent getSwingSound(InteractionHand hand) {
        return EpicFightSounds.WHOOSH_BIG.get();
    }

    @Override
    public SoundEvent getWeaponHitSound(InteractionHand hand) {
        return EpicFightSounds.BLUNT_HIT_HARD.get();
    }

    public HitParticleType getWeaponHitParticle(InteractionHand hand) {
        return EpicFightParticles.HIT_BLUNT.get();
    }
}
