package com.zalnevo.tde.entity.enemy.e1.e1_5;

import com.zalnevo.tde.entity.ai.SmartChaseGoal;
import com.zalnevo.tde.entity.ai.TDEAnimatedAttackGoal;
import com.zalnevo.tde.entity.ai.WonderGoal;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_5.ai.E1_5CombatBehaviors;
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
 * Wires animations, AI goals, hit reactions and the hit lean for e1_5, the guarding enemy.
 */
public class E1_5Patch extends EnemyPatch {
    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, E1_5Animations.IDLE);
        animator.addLivingAnimation(LivingMotions.WALK, E1_5Animations.WALK);
        // Shown by updateMotion while the guard tick runs (GUARD_START in the behaviour table).
        animator.addLivingAnimation(TDELivingMotions.TDE_BLOCK, E1_5Animations.BLOCK);
        // Only the right-hand circling clip is built, so WONDER_L has no animation of its own.
        animator.addLivingAnimation(TDELivingMotions.WONDER_R, E1_5Animations.WONDER_R);
        // There is no separate death clip; dying plays HIT_M.
        animator.addLivingAnimation(LivingMotions.DEATH, E1_5Animations.HIT_M);
    }

    @Override
    protected void initAI() {
        super.initAI();
        // Attack, wonder and chase goals at priorities 0, 1 and 2. The wonder radius matches the
        // 8 of the guard series; the chase stops at the 2 cells the attack rectangles reach.
        original.f_21345_.m_25352_(0, new TDEAnimatedAttackGoal<>(this, E1_5CombatBehaviors.TYPE1.build(this)));
        original.f_21345_.m_25352_(1, new WonderGoal(this, 8, true));
        original.f_21345_.m_25352_(2, new SmartChaseGoal(this, 2.0F, 0.2F));
    }

    @Override
    public AssetAccessor<? extends StaticAnimation> getTDEHitAnimation(TDEDamageSource damageSource) {
        AtkDirection atkDirection = damageSource.getAtkDirection();
        // No hit animation while knocked down.
        if (original.isKnockdown()) {
            return null;
        }
        // A hit taken while the guard holds plays the block reaction instead of a side clip.
        if (original.isGuarding() && !this.getEntityState().inaction()) {
            return E1_5Animations.BLOCK_HIT;
        }
        return switch (atkDirection) {
            case LEFT -> E1_5Animations.HIT_L;
            case RIGHT -> E1_5Animations.HIT_R;
            default -> E1_5Animations.HIT_M;
        };
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockdownAnimation() {
        return E1_5Animations.KNOCKDOWN;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockFlyAnimation() {
        return E1_5Animations.KNOCKFLY;
    }

    @Override
    public void poseTick(DynamicAnimation animation, Pose pose, float elapsedTime, float partialTicks) {
        // The lean fades with hitTick/20: at 20 the body turns -20 and the head 10 degrees.
        if (original.getHitTick() > 0) {
            float ratio = original.getHitTick() / 20f;
            TDEAnimationUtils.joinRotationInPose(pose, this, "body", -20f * ratio, 0f, 0f);
            TDEAnimationUtils.joinRotationInPose(pose, this, "head", 10f * ratio, 0f, 0f);
        }
    }

    @Override
    public SoundEvent getSwingSound(InteractionHand hand) {
        return EpicFightSounds.WHOOSH.get();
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
