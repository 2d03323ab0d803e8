/*
 * Provides a player-side layer over TDEAttackAnimation that adds no behaviour of its own: each of
 * its five constructors hands its arguments unchanged to the matching parent constructor.
 * CycleSkillAttackAnimation and ExecuteAnimation build on it to override tick and hit handling.
 */
package com.zalnevo.tde.epicfight.animations.player;

import com.zalnevo.tde.epicfight.animations.TDEAttackAnimation;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;

public class TDEPlayerAttackAnimation extends TDEAttackAnimation {
    /**
     * Phase-based form, where timing and colliders come from the TDEPhase list, with an explicit
     * play speed and damage multiplier.
     */
    public TDEPlayerAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float play_speed, float damageMulti, TDEPhase... phases) {
        super(transitionTime,  accessor, armature, play_speed, damageMulti, phases);
    }

    /**
     * Single-phase form described by antic, preDelay, contact and recovery times plus an optional
     * collider placed on colliderJoint.
     */
    public TDEPlayerAttackAnimation(float transitionTime, float antic, float preDelay, float contact, float recovery, @Nullable Collider collider, Joint colliderJoint, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float play_speed, float damageMulti) {
        super(transitionTime, antic, preDelay, contact, recovery, collider, colliderJoint, accessor, armature, play_speed, damageMulti);
    }

    /**
     * Builds the animation from a path string instead of an accessor, still with a play speed, a
     * damage multiplier and phases.
     */
    public TDEPlayerAttackAnimation(float convertTime, String path, AssetAccessor<? extends Armature> armature, float play_speed, float damageMulti, TDEPhase... phases) {
        super(convertTime, path, armature, play_speed, damageMulti, phases);
    }

    /**
     * Phase-only form that passes no play speed or damage multiplier to the parent.
     */
    public TDEPlayerAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, TDEPhase... phases) {
        super(transitionTime,  accessor, armature, phases);
    }

    public TDEPlayerAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float damageMulti, TDEPhase... phases) {
        super(transitionTime,  accessor, armature, damageMulti, phases);
    }
}
