package com.zalnevo.tde.epicfight.animations.player;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.AttackResult;

/**
 * A player dodge. For its first delayTime frames (1/60 s each) every attack made by an entity
 * misses the player; environmental damage (falls, fire...) still lands. Movement and turning stay
 * locked for the whole dodge, as in any action animation.
 */
public class TDEPlayerDodgeAnimation extends ActionAnimation {
    /** Length of the dodge window in seconds. */
    private final float dodgeTime;

    public TDEPlayerDodgeAnimation(float transitionTime, float delayTime, AnimationManager.AnimationAccessor<? extends TDEPlayerDodgeAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, accessor, armature);
        this.dodgeTime = delayTime / 60.0F;
        this.newTimePair(0.0F, this.dodgeTime)
                .addState(EntityState.MOVEMENT_LOCKED, true)
                .addState(EntityState.ATTACK_RESULT, damagesource -> damagesource.m_7639_() != null ? AttackResult.ResultType.MISSED : AttackResult.ResultType.SUCCESS);
    }

    public float getDodgeTime() {
        return dodgeTime;
    }
}
