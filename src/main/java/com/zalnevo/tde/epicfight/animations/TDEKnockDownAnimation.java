/*
 * Knockdown action animation that blocks attacking, skills, swapping hand items and using items
 * from time 0 to Float.MAX_VALUE. Each constructor adds that same time pair after calling the
 * parent. On every tick it sets an EnemyPatch's energy-recovery stop to 30 and its knockdown tick
 * to 5. For a TDEServerPlayerPatch it sets stopEnergyRecoveryTime to 30.
 */
package com.zalnevo.tde.epicfight.animations;

import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class TDEKnockDownAnimation extends ActionAnimation {
    public TDEKnockDownAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends ActionAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, accessor, armature);
        // Because the pair starts at 0 and ends at Float.MAX_VALUE, all four states stay false for
        // as long as the animation plays.
        this.newTimePair(0.0F, Float.MAX_VALUE).addState(EntityState.CAN_BASIC_ATTACK, false).addState(EntityState.CAN_SKILL_EXECUTION, false).addState(EntityState.CAN_SWITCH_HAND_ITEM, false).addState(EntityState.CAN_USE_ITEM, false);
    }

    public TDEKnockDownAnimation(float transitionTime, float postDelay, AnimationManager.AnimationAccessor<? extends ActionAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, postDelay, accessor, armature);
        // The same four states as the first constructor; this one adds postDelay.
        this.newTimePair(0.0F, Float.MAX_VALUE).addState(EntityState.CAN_BASIC_ATTACK, false).addState(EntityState.CAN_SKILL_EXECUTION, false).addState(EntityState.CAN_SWITCH_HAND_ITEM, false).addState(EntityState.CAN_USE_ITEM, false);
    }

    public TDEKnockDownAnimation(float transitionTime, float postDelay, String path, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, postDelay, path, armature);
        // The same state pair again, for the form that takes a path string.
        this.newTimePair(0.0F, Float.MAX_VALUE).addState(EntityState.CAN_BASIC_ATTACK, false).addState(EntityState.CAN_SKILL_EXECUTION, false).addState(EntityState.CAN_SWITCH_HAND_ITEM, false).addState(EntityState.CAN_USE_ITEM, false);
    }

    @Override
    public void tick(LivingEntityPatch<?> entitypatch) {
        super.tick(entitypatch);
        if (entitypatch instanceof EnemyPatch enemyPatch) {
            // These values are written on every tick rather than once at begin, so they are
            // refreshed for the whole time the animation plays.
            enemyPatch.getOriginal().setStopEnergyRecoverTick(30); //要设置能量流失的锁定tick
            enemyPatch.getOriginal().setKnockdownTick(5);
        }
        // A separate check rather than an else: a patch that matched both types would get both
        // updates.
        if (entitypatch instanceof TDEServerPlayerPatch serverPlayerPatch) {
            serverPlayerPatch.stopEnergyRecoveryTime = 30; //要设置能量流失的锁定tick
        }
    }
}
