/*
 * Defines a hit-reaction animation for blocked attacks that leaves the player free to act while it
 * plays. When it ends while the player is still guarding with a BasicSect, it queues that sect's
 * guard animation next. Both constructors set up the same state and differ only in whether
 * shouldReserve is fixed to true or passed in.
 */
package com.zalnevo.tde.epicfight.animations.player;

import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSect;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class TDEPlayerBlockHitAnimation extends ActionAnimation {
    /**
     * When false, end never queues the guard animation.
     */
    private final boolean shouldReserve;
    public TDEPlayerBlockHitAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends ActionAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, accessor, armature);
        this.addProperty(AnimationProperty.ActionAnimationProperty.FIXED_HEAD_ROTATION, false);
        // A single time pair from 0 to Float.MAX_VALUE covers the whole animation: not in action,
        // with basic attacks, skill use and item use allowed and hand item switching blocked.
        this.newTimePair(0.0F, Float.MAX_VALUE).addState(EntityState.INACTION, false).addState(EntityState.CAN_BASIC_ATTACK, true).addState(EntityState.CAN_SKILL_EXECUTION, true).addState(EntityState.CAN_SWITCH_HAND_ITEM, false).addState(EntityState.CAN_USE_ITEM, true);
        this.shouldReserve = true;
    }
    public TDEPlayerBlockHitAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends ActionAnimation> accessor, AssetAccessor<? extends Armature> armature, boolean shouldReserve) {
        super(transitionTime, accessor, armature);
        this.addProperty(AnimationProperty.ActionAnimationProperty.FIXED_HEAD_ROTATION, false);
        this.newTimePair(0.0F, Float.MAX_VALUE).addState(EntityState.INACTION, false).addState(EntityState.CAN_BASIC_ATTACK, true).addState(EntityState.CAN_SKILL_EXECUTION, true).addState(EntityState.CAN_SWITCH_HAND_ITEM, false).addState(EntityState.CAN_USE_ITEM, true);
        this.shouldReserve = shouldReserve;
    }
    @Override
    public void end(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends DynamicAnimation> nextAnimation, boolean isEnd) {
        super.end(entitypatch, nextAnimation, isEnd);
        if(entitypatch instanceof TDEServerPlayerPatch serverPlayerPatch){
            SkillContainer sectContainer = serverPlayerPatch.getSkill(TDESkillSlots.SECT);
            // All three conditions must hold: the patch is still guarding after super.end, the
            // SECT slot holds a BasicSect, and shouldReserve is true; a patch that is not a
            // TDEServerPlayerPatch skips this entirely.
            if(serverPlayerPatch.isGuard() && sectContainer.getSkill() instanceof BasicSect basicSect && shouldReserve) {
                serverPlayerPatch.reserveAnimation(basicSect.getGuardAnimation());
            }
        }
    }
}
