package com.zalnevo.tde.epicfight.animations.player;

import com.zalnevo.tde.util.TDEAnimationUtils;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.AttackResult;

/**
 * A player dodge. For its first delayTime frames (1/60 s each) every attack made by an entity
 * misses the player; environmental damage (falls, fire...) still lands. Movement and turning stay
 * locked for the whole dodge (ActionAnimation's states).
 */
public class TDEPlayerDodgeAnimation extends ActionAnimation {
    public TDEPlayerDodgeAnimation(float transitionTime, float delayTime, AnimationManager.AnimationAccessor<? extends TDEPlayerDodgeAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, accessor, armature);
        this.newTimePair(0.0F, delayTime / TDEAnimationUtils.FRAMES_PER_SECOND).addState(EntityState.ATTACK_RESULT, damagesource -> damagesource.m_7639_() != null ? AttackResult.ResultType.MISSED : AttackResult.ResultType.SUCCESS);
    }
}
