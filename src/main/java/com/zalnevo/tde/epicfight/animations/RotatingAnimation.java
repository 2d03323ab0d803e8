/*
 * Action animation that turns enemies by the root joint's yaw while it plays. begin records each
 * EnemyPatch's starting root yaw and marks the entity as rotating. tick sets the yaw to the
 * entity's corrected yaw plus however far the root has turned since begin. end clears the flag,
 * forgets the start yaw and reserves B1_IDLE. Patches that are not EnemyPatch only get the parent
 * behaviour.
 */
package com.zalnevo.tde.epicfight.animations;

import com.zalnevo.tde.entity.boss.B1.B1Animations;
import com.zalnevo.tde.entity.enemy.EnemyPatch;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RotatingAnimation extends ActionAnimation {


    public RotatingAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends ActionAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, accessor, armature);
        // Delta movement is kept, and fixed move distance and vertical movement are turned off, so
        // the body's motion is left to the animation itself.
        this.addProperty(AnimationProperty.ActionAnimationProperty.REMOVE_DELTA_MOVEMENT, false);
        this.addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, false);
        this.addProperty(AnimationProperty.AttackAnimationProperty.MOVE_VERTICAL, false);
    }

    public RotatingAnimation(float transitionTime, float postDelay, AnimationManager.AnimationAccessor<? extends ActionAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, postDelay, accessor, armature);
        // The same three properties as the first constructor; the only difference is the postDelay
        // argument.
        this.addProperty(AnimationProperty.ActionAnimationProperty.REMOVE_DELTA_MOVEMENT, false);
        this.addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, false);
        this.addProperty(AnimationProperty.AttackAnimationProperty.MOVE_VERTICAL, false);
    }

    /**
     * Each enemy's root yaw at its begin; one animation instance plays on every enemy.
     */
    private final Map<LivingEntityPatch<?>, Float> startRot = Collections.synchronizedMap(new WeakHashMap<>());

    @Override
    public void begin(LivingEntityPatch<?> entityPatch) {
        super.begin(entityPatch);
        if (entityPatch instanceof EnemyPatch enemyPatch) {
            // The start yaw is recorded before setRotating and updateYRotBeforeRotation run, so
            // tick measures turning from the yaw the root had at begin.
            this.startRot.put(enemyPatch, enemyPatch.getRootYRot());
            enemyPatch.getOriginal().setRotating(true);
            enemyPatch.getOriginal().updateYRotBeforeRotation();
        }
    }

    @Override
    public void tick(LivingEntityPatch<?> entitypatch) {
        super.tick(entitypatch);

        if (entitypatch instanceof EnemyPatch enemyPatch) {
            // Example: a root yaw of 30 at begin and 75 now, with a corrected yaw of 10, gives 10
            // + 75 - 30 = 55. If no start was recorded, 0 is subtracted instead.
            enemyPatch.setYRot(enemyPatch.getOriginal().getCorrectYRot(1.0F) + enemyPatch.getRootYRot() - this.startRot.getOrDefault(enemyPatch, 0.0F));
            // The same yaw is copied into f_20883_ so both values agree on every tick.
            enemyPatch.getOriginal().f_20883_ = enemyPatch.getYRot();
        }
    }

    @Override
    public void end(LivingEntityPatch<?> entityPatch, AssetAccessor<? extends DynamicAnimation> nextAnimation, boolean isEnd) {
        super.end(entityPatch, nextAnimation, isEnd);
        if (entityPatch instanceof EnemyPatch enemyPatch) {
            enemyPatch.getOriginal().setRotating(false);
            // Removing the entry stops the map holding the patch between plays; the weak keys also
            // drop it once nothing else refers to the patch.
            this.startRot.remove(enemyPatch);
            // B1_IDLE is reserved for every EnemyPatch, whichever enemy played this animation.
            enemyPatch.reserveAnimation(B1Animations.B1_IDLE);
        }
    }
}
