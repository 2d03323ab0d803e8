/*
 * Connects the e1_1 enemy to Epic Fight. It maps living motions to E1_1Animations and puts an
 * attack goal built from E1_1CombatBehaviors.TYPE1 ahead of a chase goal. It picks hit reactions
 * by attack direction and bends the body and head into a short recoil while the entity's hit tick
 * is positive. Swing and hit sounds and the hit particle are fixed blade effects, whatever the
 * hand.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_1;

import com.zalnevo.tde.entity.ai.SmartChaseGoal;
import com.zalnevo.tde.entity.ai.TDEAnimatedAttackGoal;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_1.ai.E1_1CombatBehaviors;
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

public class E1_1Patch extends EnemyPatch {
    /**
     * DEATH reuses the middle hit animation HIT_M.
     */
    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, E1_1Animations.IDLE);
        animator.addLivingAnimation(LivingMotions.WALK, E1_1Animations.WALK);
        animator.addLivingAnimation(LivingMotions.DEATH, E1_1Animations.HIT_M);
    }

    /**
     * The attack goal at 0 ranks ahead of SmartChaseGoal at 1. TYPE1.build(this) makes a behavior
     * set bound to this patch.
     */
    @Override
    protected void initAI() {
        super.initAI();
        this.original.f_21345_.m_25352_(0, new TDEAnimatedAttackGoal<>(this,E1_1CombatBehaviors.TYPE1.build(this)));
        this.original.f_21345_.m_25352_(1, new SmartChaseGoal(this,1.0F,0.05F));
    }

    
    /**
     * Returns null while knocked down, so no hit reaction is chosen. LEFT and RIGHT get their own
     * animations, and every other direction falls through to HIT_M.
     */
    @Override
    public AssetAccessor<? extends StaticAnimation> getTDEHitAnimation(TDEDamageSource source) {
        AtkDirection atkDirection = source.getAtkDirection();
        if (this.original.isKnockdown()){
            return null;
        }
        switch (atkDirection) {
            case LEFT:
                return E1_1Animations.HIT_L;
            case RIGHT:
                return E1_1Animations.HIT_R;
        }
        return E1_1Animations.HIT_M;
    }

    /**
     * Recoil scales linearly with hit tick over 20. A hit tick of 10 gives 0.5, so the body gets
     * -5 and the head +5 on the first rotation argument. The ratio is not clamped, so a hit tick
     * of 30 gives 1.5 and amounts of 15.
     */
    @Override
    public void poseTick(DynamicAnimation animation, Pose pose, float elapsedTickSinceAnimationBegin, float elapsedTickSinceIn) {
        if (original.getHitTick() > 0){
            float maxHitTick = 20F;
            float hitTime = original.getHitTick()/maxHitTick;
            //打击反馈
            TDEAnimationUtils.joinRotationInPose(pose,this,"body",-10.0F*hitTime,0.0F,0.0F);
            TDEAnimationUtils.joinRotationInPose(pose,this,"head",10.0F*hitTime,0.0F,0.0F);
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

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockdownAnimation() {
        return E1_1Animations.KNOCKDOWN;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockFlyAnimation() {
        return E1_1Animations.KNOCKFLY;
    }
}
