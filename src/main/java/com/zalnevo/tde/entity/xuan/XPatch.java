/*
 * Epic Fight patch that keeps its enemy idle at all times. It registers ArrowAnimations.IDLE as
 * the idle motion and forces IDLE on every motion update. It also returns IDLE for knockdown and
 * knock-fly, returns no hit animation, and refuses every stun. onConstructed binds the entity and
 * its armature, then builds the animator.
 */
package com.zalnevo.tde.entity.xuan;

import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.skill.other.ArrowAnimations;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.main.EpicFightSharedConstants;
import yesman.epicfight.world.damagesource.StunType;

public class XPatch extends EnemyPatch {

    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, ArrowAnimations.IDLE);
    }

    @Override
    public void updateMotion(boolean considerInaction) {
        // Ignores considerInaction, so no other living motion is ever selected.
        this.currentLivingMotion = LivingMotions.IDLE;
    }

    @Override
    public AssetAccessor<? extends StaticAnimation> getHitAnimation(StunType stunType) {
        // Null for every stun type, so no hit reaction is supplied.
        return null;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockdownAnimation() {
        return ArrowAnimations.IDLE;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockFlyAnimation() {
        return ArrowAnimations.IDLE;
    }

    @Override
    public boolean applyStun(StunType stunType, float stunTime) {
        // Returning false for every stun type means stuns never apply.
        return false;
    }

    @Override
    public void onConstructed(EnemyEntity entity) {
        // The entity and its armature are assigned first, and the animator field is set before
        // initAnimator runs. postInit runs last, after the idle animation has been added.
        this.original = entity;
        this.armature = entity.getArmature();
        Animator animator = EpicFightSharedConstants.getAnimator(this);
        this.animator = animator;
        this.initAnimator(animator);
        animator.postInit();
    }
}
