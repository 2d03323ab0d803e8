package com.zalnevo.tde.entity.skill.other;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.main.EpicFightSharedConstants;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.damagesource.StunType;

/**
 * Patch of the arrow skill entity. It only plays the arrow's default animation, takes no stun and
 * has no hit animation; ArrowEntity takes its damage source from this patch's getDamageSource.
 */
public class ArrowEntityPatch extends MobPatch<ArrowEntity> {
    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, original.getDefaultAnimation());
    }

    @Override
    public void updateMotion(boolean considerInaction) {
        this.currentLivingMotion = LivingMotions.IDLE;
    }

    @Override
    public AssetAccessor<? extends StaticAnimation> getHitAnimation(StunType stunType) {
        return null;
    }

    @Override
    public boolean applyStun(StunType stunType, float stunTime) {
        return false;
    }

    /**
     * original and the armature (the entity's only_root) are set before initAnimator reads
     * original.getDefaultAnimation().
     */
    @Override
    public void onConstructed(ArrowEntity entity) {
        this.original = entity;
        this.armature = entity.getArmature();
        Animator animator = EpicFightSharedConstants.getAnimator(this);
        this.animator = animator;
        this.initAnimator(animator);
        animator.postInit();
    }
}
