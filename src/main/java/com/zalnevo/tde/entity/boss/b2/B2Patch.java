/*
 * Configures one B2 boss patch for Epic Fight: idle, walk and death clips in initAnimator, an
 * attack goal over its own copy of the B2 combat table plus a chase goal in initAI,
 * direction-based hit reactions, and the same hit lean as B1. Unlike B1, it registers no circling
 * motion and adds no wander goal, and its swings use the sharp whoosh.
 */
package com.zalnevo.tde.entity.boss.b2;

import com.zalnevo.tde.entity.ai.SmartChaseGoal;
import com.zalnevo.tde.entity.ai.TDEAnimatedAttackGoal;
import com.zalnevo.tde.entity.boss.BossPatch;
import com.zalnevo.tde.entity.boss.b2.ai.B2CombatBehaviors;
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

/**
 * Wires the B2 boss's animations, AI goals, hit reactions and the hit lean.
 */
public class B2Patch extends BossPatch {
    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, B2Animations.IDLE);
        animator.addLivingAnimation(LivingMotions.WALK, B2Animations.WALK);
        // There is no separate death clip; dying plays HIT_M.
        animator.addLivingAnimation(LivingMotions.DEATH, B2Animations.HIT_M);
    }

    @Override
    protected void initAI() {
        super.initAI();
        // The attack goal at priority 0 ranks above chasing at 1. The chase stops at 3, the
        // forward reach of the closest weapon rectangles.
        original.f_21345_.m_25352_(0, new TDEAnimatedAttackGoal<>(this, B2CombatBehaviors.TYPE1.build(this)));
        // build(this) gives this boss its own series and cooldowns instead of sharing TYPE1's
        // state. With no wander goal, priority 1 goes to the chase, which runs beside the flagless
        // attack goal.
        original.f_21345_.m_25352_(1, new SmartChaseGoal(this, 3.0F, 0.5F));
    }

    @Override
    public AssetAccessor<? extends StaticAnimation> getTDEHitAnimation(TDEDamageSource damageSource) {
        AtkDirection atkDirection = damageSource.getAtkDirection();
        // No hit animation while knocked down.
        if (original.isKnockdown()) {
            return null;
        }
        // Sides map to HIT_L and HIT_R; every other direction plays HIT_M, which is also the death
        // clip.
        return switch (atkDirection) {
            case LEFT -> B2Animations.HIT_L;
            case RIGHT -> B2Animations.HIT_R;
            default -> B2Animations.HIT_M;
        };
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockdownAnimation() {
        return B2Animations.KNOCKDOWN;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockFlyAnimation() {
        return B2Animations.KNOCKFLY;
    }

    @Override
    public void poseTick(DynamicAnimation animation, Pose pose, float elapsedTime, float partialTicks) {
        // The lean fades with hitTick/20: at 20 the body turns -20 and the head 10 degrees.
        if (original.getHitTick() > 0) {
            // Example: hitTick 5 gives ratio 0.25, so the body turns -5 and the head 2.5 degrees;
            // at hitTick 0 the pose is left untouched.
            float ratio = original.getHitTick() / 20f;
            TDEAnimationUtils.joinRotationInPose(pose, this, "body", -20f * ratio, 0f, 0f);
            TDEAnimationUtils.joinRotationInPose(pose, this, "head", 10f * ratio, 0f, 0f);
        }
    }

    @Override
    public SoundEvent getSwingSound(InteractionHand hand) {
        // The hand argument is unused, so both hands give the same sound; the hit sound and
        // particle getters below work the same way.
        return EpicFightSounds.WHOOSH_SHARP.get();
    }

    @Override
    public SoundEvent getWeaponHitSound(InteractionHand hand) {
        return EpicFightSounds.BLADE_HIT.get();
    }

    @Override
    public HitParticleType getWeaponHitParticle(InteractionHand hand) {
        return EpicFightParticles.HIT_BLADE.get();
    }
}
