/*
 * Configures one B1 boss patch for Epic Fight. initAnimator maps living motions to B1 clips, and
 * initAI adds an attack goal driven by this boss's own copy of the B1 combat table, plus wander
 * and chase goals. The hit hooks pick a reaction clip from the attack direction, and poseTick adds
 * a backward lean on body and head while the entity's hit timer runs. The sound and particle
 * getters ignore the hand they are passed, so both hands give the same swing and blade-hit
 * effects.
 */
package com.zalnevo.tde.entity.boss.B1;

import com.zalnevo.tde.entity.ai.SmartChaseGoal;
import com.zalnevo.tde.entity.ai.TDEAnimatedAttackGoal;
import com.zalnevo.tde.entity.ai.WonderGoal;
import com.zalnevo.tde.entity.boss.B1.ai.B1CombatBehaviors;
import com.zalnevo.tde.entity.boss.BossPatch;
import com.zalnevo.tde.epicfight.api.animation.TDELivingMotions;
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
 * Wires the B1 boss's animations, AI goals, hit reactions and the hit lean.
 */
public class B1Patch extends BossPatch {
    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, B1Animations.B1_IDLE);
        animator.addLivingAnimation(LivingMotions.WALK, B1Animations.B1_WALK);
        // Only the right-hand circling clip exists for B1.
        animator.addLivingAnimation(TDELivingMotions.WONDER_R, B1Animations.B1_WONDER_R);
        // There is no separate death clip; dying plays B1_HIT_M.
        animator.addLivingAnimation(LivingMotions.DEATH, B1Animations.B1_HIT_M);
    }

    @Override
    protected void initAI() {
        super.initAI();
        // Attack, wonder (the table's WONDER_START series) and chase goals at priorities 0, 1 and 2.
        // The chase stops at 3, the forward reach of the sword rectangles.
        original.f_21345_.m_25352_(0, new TDEAnimatedAttackGoal<>(this, B1CombatBehaviors.TYPE1.build(this)));
        // TYPE1 is a shared builder, and build(this) above gives this boss its own series copies.
        // Cooldowns and the running series are therefore not shared between B1 instances. The
        // attack goal claims no flags, so it keeps running while the wander or chase goal moves
        // the boss.
        original.f_21345_.m_25352_(1, new WonderGoal(this, 10, true));
        original.f_21345_.m_25352_(2, new SmartChaseGoal(this, 3.0F, 0.5F));
    }

    @Override
    public AssetAccessor<? extends StaticAnimation> getTDEHitAnimation(TDEDamageSource damageSource) {
        AtkDirection atkDirection = damageSource.getAtkDirection();
        // No hit animation while knocked down.
        if (original.isKnockdown()) {
            return null;
        }
        // LEFT and RIGHT get side clips; any other direction falls back to B1_HIT_M, the same clip
        // used for death.
        return switch (atkDirection) {
            case LEFT -> B1Animations.B1_HIT_L;
            case RIGHT -> B1Animations.B1_HIT_R;
            default -> B1Animations.B1_HIT_M;
        };
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockdownAnimation() {
        return B1Animations.B1_KNOCKDOWN;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockFlyAnimation() {
        return B1Animations.B1_KNOCKFLY;
    }

    @Override
    public void poseTick(DynamicAnimation animation, Pose pose, float elapsedTime, float partialTicks) {
        // The lean fades with hitTick/20: at 20 the body turns -20 and the head 10 degrees.
        if (original.getHitTick() > 0) {
            // Example: hitTick 10 gives ratio 0.5, so the body turns -10 and the head 5 degrees;
            // at hitTick 1 the lean is down to -1 and 0.5.
            float ratio = original.getHitTick() / 20f;
            // Only the first rotation component changes; the other two are 0 for both joints.
            TDEAnimationUtils.joinRotationInPose(pose, this, "body", -20f * ratio, 0f, 0f);
            TDEAnimationUtils.joinRotationInPose(pose, this, "head", 10f * ratio, 0f, 0f);
        }
    }

    @Override
    public SoundEvent getSwingSound(InteractionHand hand) {
        return EpicFightSounds.WHOOSH_BIG.get();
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
