package com.zalnevo.tde.epicfight.animations;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.MovementAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * A walk/run cycle whose play speed follows how fast the entity is actually moving (its limb-swing
 * speed), times speedFactor. A negative factor plays the cycle backwards, as for walking backward.
 */
public class TDEMovementAnimation extends MovementAnimation {
    private final float speedFactor;

    public TDEMovementAnimation(float transitionTime, boolean isRepeat, AnimationManager.AnimationAccessor<? extends TDEMovementAnimation> accessor, AssetAccessor<? extends Armature> armature, float speedFactor) {
        super(transitionTime, isRepeat, accessor, armature);
        this.speedFactor = speedFactor;
    }

    @Override
    public float getPlaySpeed(LivingEntityPatch<?> entitypatch, DynamicAnimation animation) {
        float movement = entitypatch.getOriginal().f_267362_.m_267731_();
        return movement * this.speedFactor;
    }
}
