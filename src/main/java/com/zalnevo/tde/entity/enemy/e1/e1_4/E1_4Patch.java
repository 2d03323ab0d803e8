/*
 * Connects the e1_4 entity to Epic Fight's animation system and AI. initAnimator maps living
 * motions to E1_4Animations, and initAI adds an attack goal built from E1_4CombatBehaviors.TYPE1
 * and a chase goal. Hit reactions are chosen by attack direction unless the entity is knocked
 * down. poseTick bends the body and head in proportion to the entity's hit tick. Swing and hit
 * sounds and the hit particle are fixed.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_4;

import com.zalnevo.tde.entity.ai.SmartChaseGoal;
import com.zalnevo.tde.entity.ai.TDEAnimatedAttackGoal;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_4.ai.E1_4CombatBehaviors;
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

public class E1_4Patch extends EnemyPatch {
    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, E1_4Animations.IDLE);
        animator.addLivingAnimation(LivingMotions.WALK, E1_4Animations.WALK);
        // Death reuses the HIT_M reaction, not a separate death animation.
        animator.addLivingAnimation(LivingMotions.DEATH, E1_4Animations.HIT_M);

    }

    @Override
    protected void initAI() {
        super.initAI();
        // Each patch calls build(this) on the shared builder, so the attack goal gets behaviors
        // bound to this patch. It runs at priority 0, ahead of the chase goal at 2.
        this.original.f_21345_.m_25352_(0, new TDEAnimatedAttackGoal<>(this,E1_4CombatBehaviors.TYPE1.build(this)));
        // Passes 3.0F and 0.5 to SmartChaseGoal.
        this.original.f_21345_.m_25352_(2, new SmartChaseGoal(this,3.0F, 0.5));
    }

    @Override
    public void updateMotion(boolean considerInaction) {
        super.updateMotion(considerInaction);

    }

    @Override
    public AssetAccessor<? extends StaticAnimation> getTDEHitAnimation(TDEDamageSource damageSource) {
        AtkDirection atkDirection = damageSource.getAtkDirection();
        // Returns null while knocked down, so no hit reaction is chosen. Only past this point is
        // the direction switched on, and a null direction there would throw NullPointerException.
        if (this.original.isKnockdown()){
            return null;
        }
        switch (atkDirection){
            case LEFT -> {
                return E1_4Animations.HIT_L;
            }case RIGHT -> {
                return E1_4Animations.HIT_R;
            }case MIDDLE -> {
                return E1_4Animations.HIT_M;
            }
            // Any direction other than LEFT, RIGHT and MIDDLE also falls back to HIT_M.
            default -> {
                return E1_4Animations.HIT_M;
            }
        }
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockdownAnimation() {
        return E1_4Animations.KNOCKDOWN;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockFlyAnimation() {
        return E1_4Animations.KNOCKFLY;
    }

    //使用以下方法，可以精细处理动画中各个骨骼的变换
    @Override
    public void poseTick(DynamicAnimation animation, Pose pose, float elapsedTime, float partialTicks) {
        if (this.original.getHitTick()>0){
            // Scales by hit tick / 20. At a hit tick of 10, sca is 0.5, so the body gets -10 and
            // the head 5 on the first axis. At 20 they reach -20 and 10. At 0 or below the pose is
            // left unchanged.
            float sca = this.original.getHitTick()/20.0f;
            TDEAnimationUtils.joinRotationInPose(pose,this,"body",-20.0f*sca,0F,0F);
            TDEAnimationUtils.joinRotationInPose(pose,this,"head",10.0f*sca,0F,0F);
        }
    }

    @Override
    public SoundEvent getSwingSound(InteractionHand hand) {
        // Returns the same sound for either hand, and the same holds for the hit sound and the
        // particle below.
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
