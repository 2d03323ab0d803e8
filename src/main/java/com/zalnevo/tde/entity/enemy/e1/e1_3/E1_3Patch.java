/*
 * Acts as the Epic Fight patch that wires this enemy's animations and AI together. It maps living
 * motions to E1_3Animations accessors and adds three goals by priority: animated attacks from a
 * freshly built behavior set, then wandering, then chasing. It chooses hit reactions by attack
 * direction and suppresses them while the entity is knocked down. It also tilts the body and head
 * for a while after a hit.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_3;

import com.zalnevo.tde.entity.ai.SmartChaseGoal;
import com.zalnevo.tde.entity.ai.TDEAnimatedAttackGoal;
import com.zalnevo.tde.entity.ai.WonderGoal;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_3.ai.E1_3CombatBehaviors;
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

public class E1_3Patch extends EnemyPatch {
    /**
     * Death has no animation of its own and reuses the frontal hit reaction.
     */
    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, E1_3Animations.IDLE);
        animator.addLivingAnimation(LivingMotions.WALK, E1_3Animations.WALK);
        animator.addLivingAnimation(TDELivingMotions.WONDER_R, E1_3Animations.WONDER_R);
        animator.addLivingAnimation(TDELivingMotions.WONDER_L, E1_3Animations.WONDER_L);
        animator.addLivingAnimation(LivingMotions.DEATH, E1_3Animations.HIT_M);
    }

    @Override
    protected void initAI(){
        super.initAI();
        // Lower numbers take precedence, so attacking comes before wandering and wandering before
        // chasing. Calling TYPE1.build(this) gives each patch its own behavior instance.
        original.f_21345_.m_25352_(0,new TDEAnimatedAttackGoal(this, E1_3CombatBehaviors.TYPE1.build(this)));
        original.f_21345_.m_25352_(1, new WonderGoal(this,10,true));
        original.f_21345_.m_25352_(2, new SmartChaseGoal(this,10.1F,0.3F));
    }

    @Override
    public void updateMotion(boolean considerInaction) {
        super.updateMotion(considerInaction);
    }

    /**
     * Returning null while knocked down means no hit reaction is chosen. Otherwise, left and right
     * map to their side reactions, and middle or any other direction falls back to HIT_M.
     */
    @Override
    public AssetAccessor<? extends StaticAnimation> getTDEHitAnimation(TDEDamageSource tdeDamageSource) {
        AtkDirection atkDirection = tdeDamageSource.getAtkDirection();
        if(original.isKnockdown()) return null;
        switch (atkDirection){
            case LEFT:
                return E1_3Animations.HIT_L;
            case RIGHT:
                return E1_3Animations.HIT_R;
            case MIDDLE:
                return E1_3Animations.HIT_M;
        }
        return E1_3Animations.HIT_M;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockdownAnimation () {
        return E1_3Animations.KNOCKDOWN;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockFlyAnimation() {
        return E1_3Animations.KNOCKFLY;
    }

    /**
     * The override does not call super, so the only pose change it makes is this hit tilt. The
     * tilt scales with hitTick divided by 20: at a hitTick of 10, the scale is 0.5, giving -10 on
     * the body and 5 on the head about the first axis.
     */
    @Override
    public void poseTick(DynamicAnimation animation, Pose pose, float elapsedTime, float partialTicks) {
        if(original.getHitTick() > 0) {
            float angle = original.getHitTick() / 20f;
            TDEAnimationUtils.joinRotationInPose(pose, this,"body",-20*angle,0,0);
            TDEAnimationUtils.joinRotationInPose(pose, this,"head",10*angle,0,0);
        }
    }

    @Override
    public SoundEvent getSwingSound(InteractionHand interactionHand) {
        return EpicFightSounds.WHOOSH_BIG.get();
    }

    @Override
    public SoundEvent getWeaponHitSound(InteractionHand interactionHand) {
        return EpicFightSounds.BLUNT_HIT_HARD.get();
    }

    public HitParticleType getWeaponHitParticle(InteractionHand interactionHand) {
        return EpicFightParticles.HIT_BLUNT.get();
    }
}
