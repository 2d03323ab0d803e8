/*
 * Epic Fight patch that drives the e1_6 enemy. It maps the idle, walk and death motions to e1_6
 * animations, with death reusing the middle hit clip. It adds an attack goal built from the e1_6
 * behavior table and a chase goal, chooses a hit reaction from the attack direction, and bends the
 * body and head back while the entity's hit tick is above zero. Swings, hits and hit particles use
 * Epic Fight's whoosh and blade assets.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_6;

import com.zalnevo.tde.entity.ai.SmartChaseGoal;
import com.zalnevo.tde.entity.ai.TDEAnimatedAttackGoal;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_6.ai.E1_6CombatBehaviors;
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

public class E1_6Patch extends EnemyPatch {
    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, E1_6Animations.IDLE);
        animator.addLivingAnimation(LivingMotions.WALK, E1_6Animations.WALK);
        animator.addLivingAnimation(LivingMotions.DEATH, E1_6Animations.HIT_M);
    }

    @Override
    protected void initAI() {
        super.initAI();
        // Each patch builds its own behaviors from the shared builder with build(this). Priority 0
        // ranks the attack goal above the chase goal at priority 1, since lower numbers win in the
        // goal selector.
        original.f_21345_.m_25352_(0,new TDEAnimatedAttackGoal<>(this, E1_6CombatBehaviors.TYPE1.build(this)));
        original.f_21345_.m_25352_(1,new SmartChaseGoal(this,10.0f,0.2f));
    }
    @Override
    public void updateMotion(boolean considerInaction) {
        super.updateMotion(considerInaction);
    }

    @Override
    public AssetAccessor<? extends StaticAnimation> getTDEHitAnimation(TDEDamageSource damageSource) {

        AtkDirection atkDirection = damageSource.getAtkDirection();
        // While knocked down no hit reaction is returned, so the knockdown animation is not
        // replaced. The direction is read before this check but is only used after it.
        if (original.isKnockdown()){
            return null;
        }
        // MIDDLE and any direction other than LEFT or RIGHT both fall back to HIT_M.
        return switch (atkDirection){
            case LEFT -> E1_6Animations.HIT_L;
            case RIGHT -> E1_6Animations.HIT_R;
            case MIDDLE -> E1_6Animations.HIT_M;
            default -> E1_6Animations.HIT_M;
        };
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockdownAnimation() {
        return E1_6Animations.KNOCKDOWN;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockFlyAnimation() {
        return  E1_6Animations.KNOCKFLY;
    }
    @Override
    public void poseTick(DynamicAnimation animation, Pose pose, float elapsedTime, float partialTicks) {
        if (original.getHitTick() > 0){
            // The bend scales linearly with the hit tick over 20: a hit tick of 10 gives a ratio
            // of 0.5, tilting the body by -10 degrees and the head by 5. A hit tick of 20 gives
            // the full -20 and 10.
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
    public HitParticleType getWeaponHitParticle(InteractionHand hand) {
        return EpicFightParticles.HIT_BLADE.get();
    }
}
