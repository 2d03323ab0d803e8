/*
 * Enemy attack animation that adds no behaviour of its own. It has five constructors, and each one
 * passes its arguments unchanged to the matching TDEAttackAnimation constructor. The timing,
 * collider, play speed, damage multiplier and phases all come from that parent, so changing any of
 * them means changing TDEAttackAnimation.
 */
package com.zalnevo.tde.epicfight.animations;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;

public class TDEEnemyAttackAnimation extends TDEAttackAnimation {
    /**
     * The single-phase form: antic, preDelay, contact and recovery are timings and go straight to
     * the parent, and the collider may be null.
     */
    public TDEEnemyAttackAnimation(float transitionTime, float antic, float preDelay, float contact, float recovery, @Nullable Collider collider, Joint colliderJoint, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float play_speed, float damageMulti) {
        super(transitionTime, antic, preDelay, contact, recovery, collider, colliderJoint, accessor, armature, play_speed, damageMulti);
    }

    /**
     * Phased form that sets both play_speed and damageMulti; the phases are given as varargs.
     */
    public TDEEnemyAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float play_speed, float damageMulti, TDEAttackAnimation.TDEPhase... phases) {
        super(transitionTime, accessor, armature, play_speed, damageMulti, phases);
    }

    /**
     * Same as the form above but without play_speed, so the parent decides the speed.
     */
    public TDEEnemyAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float damageMulti, TDEAttackAnimation.TDEPhase... phases) {
        super(transitionTime, accessor, armature, damageMulti, phases);
    }

    /**
     * Only phases are given, so the parent decides both speed and damage.
     */
    public TDEEnemyAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, TDEAttackAnimation.TDEPhase... phases) {
        super(transitionTime, accessor, armature, phases);
    }

    /**
     * Takes a path string instead of an animation accessor, and a convertTime in place of
     * transitionTime.
     */
    public TDEEnemyAttackAnimation(float convertTime, String path, AssetAccessor<? extends Armature> armature, float play_speed, float damageMulti, TDEAttackAnimation.TDEPhase... phases) {
        super(convertTime, path, armature, play_speed, damageMulti, phases);
    }


}
