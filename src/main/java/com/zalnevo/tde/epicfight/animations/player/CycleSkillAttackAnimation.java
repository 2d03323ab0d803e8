/*
 * Defines an attack animation for player cycle skills that behaves like its parent,
 * TDEPlayerAttackAnimation, except that on every tick it also refreshes a value on each cycle
 * skill the player has equipped. The constructors only forward their arguments to the parent, so
 * phase timing, colliders and damage come from there, and the added work sits in tick after the
 * parent's own tick has run.
 */
package com.zalnevo.tde.epicfight.animations.player;

import com.zalnevo.tde.epicfight.animations.TDEAttackAnimation;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.CycleSkill;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class CycleSkillAttackAnimation extends TDEPlayerAttackAnimation{
    public CycleSkillAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float play_speed, float damageMulti, TDEPhase... phases) {
        super(transitionTime,  accessor, armature, play_speed, damageMulti, phases);
    }

    public CycleSkillAttackAnimation(float transitionTime, float antic, float preDelay, float contact, float recovery, @Nullable Collider collider, Joint colliderJoint, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float play_speed, float damageMulti) {
        super(transitionTime, antic, preDelay, contact, recovery, collider, colliderJoint, accessor, armature, play_speed, damageMulti);
    }

    public CycleSkillAttackAnimation(float convertTime, String path, AssetAccessor<? extends Armature> armature, float play_speed, float damageMulti, TDEPhase... phases) {
        super(convertTime, path, armature, play_speed, damageMulti, phases);
    }

    public CycleSkillAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, TDEPhase... phases) {
        super(transitionTime,  accessor, armature, phases);
    }

    public CycleSkillAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float damageMulti, TDEPhase... phases) {
        super(transitionTime,  accessor, armature, damageMulti, phases);
    }

    @Override
    public void tick(LivingEntityPatch<?> entitypatch) {
        // The parent tick runs first, so the cycle skill update below always follows the normal
        // attack processing of the same tick.
        super.tick(entitypatch);
        // The five slots CYCLE_1 to CYCLE_5 are checked in order; a slot whose skill is not a
        // CycleSkill is skipped, and a patch that is not a PlayerPatch skips all five.
        for (TDESkillSlots slot : List.of(TDESkillSlots.CYCLE_1, TDESkillSlots.CYCLE_2, TDESkillSlots.CYCLE_3, TDESkillSlots.CYCLE_4, TDESkillSlots.CYCLE_5)){
            if (entitypatch instanceof PlayerPatch<?> playerPatch && playerPatch.getSkill(slot).getSkill() instanceof CycleSkill cycleSkill){
                // This runs on every tick the animation plays, so each equipped cycle skill gets
                // setUesTick set to 3 again and again while the attack lasts, not just once at its
                // start.
                cycleSkill.setUesTick(playerPatch, 3);
            }
        }
    }
}
