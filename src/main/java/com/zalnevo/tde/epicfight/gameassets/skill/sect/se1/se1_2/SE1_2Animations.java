/*
 * Registers the animations of sect "2" in group "se1" for the biped armature and stores each one
 * in a public static accessor that SE1_2Sect reads. Idle, kneel, block and charge loops come
 * first, then walk, run and sneak, guard reactions, the four-hit combo, the two charged attacks
 * and the dash attack. Every field stays null until buildAnimations has run with the mod's
 * AnimationBuilder, so anything reading these accessors depends on that call having happened
 * first. The charge loop also runs a client-side event that spawns Photon particle effects
 * depending on the player's charging progress.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_2;

import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.epicfight.animations.TDEKnockDownAnimation;
import com.zalnevo.tde.epicfight.animations.TDEMovementAnimation;
import com.zalnevo.tde.epicfight.animations.player.TDEPlayerAttackAnimation;
import com.zalnevo.tde.epicfight.animations.player.TDEPlayerBlockHitAnimation;
import com.zalnevo.tde.epicfight.gameassets.skill.charge.BasicChargedAttack;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.photon.JointEffect;
import com.zalnevo.tde.util.TDEAnimationUtils;
import com.zalnevo.tde.util.TDEEventUtils;
import com.zalnevo.tde.world.AtkDirection;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.AnimationManager.AnimationBuilder;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.MoveCoordFunctions;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class SE1_2Animations {
    /**
     * ID and GROUP build every resource path: NAME is "se1_2" and PATH is
     * "biped/sect/se1/2/se1_2", so IDLE below is registered as "biped/sect/se1/2/se1_2_idle".
     */
    private static final String ID = "2";
    private static final String GROUP = "se1";
    private static final String NAME = GROUP + "_" + ID;
    private static final String PATH = "biped/sect/" + GROUP + "/" + ID + "/" + NAME;
    private static final Armatures.ArmatureAccessor<HumanoidArmature> ARMATURE = Armatures.BIPED;
    /**
     * The right tool joint goes with every MAIN_HAND phase and the left tool joint with every
     * OFF_HAND phase, so each hand's hit tracking follows its own weapon.
     */
    private static final Joint WEAPON_JOINT_R = ARMATURE.get().toolR;
    private static final Joint WEAPON_JOINT_L = ARMATURE.get().toolL;
    /**
     * These accessors are assigned only inside buildAnimations and are read directly by
     * SE1_2Sect's overrides.
     */
    public static AnimationAccessor<StaticAnimation> IDLE;
    public static AnimationAccessor<StaticAnimation> HOLD;
    public static AnimationAccessor<StaticAnimation> KNEE;
    public static AnimationAccessor<StaticAnimation> BLOCK;
    public static AnimationAccessor<StaticAnimation> CHARGE;
    public static AnimationAccessor<TDEKnockDownAnimation> BLOCK_BROKEN;
    public static AnimationAccessor<TDEPlayerBlockHitAnimation> BLOCK_1;
    public static AnimationAccessor<TDEPlayerBlockHitAnimation> BLOCK_2;
    public static AnimationAccessor<TDEPlayerBlockHitAnimation> BLOCK_3;
    public static AnimationAccessor<TDEPlayerBlockHitAnimation> BLOCK_PERFECT;
    public static AnimationAccessor<TDEMovementAnimation> WALK;
    public static AnimationAccessor<TDEMovementAnimation> RUN;
    public static AnimationAccessor<TDEMovementAnimation> SNEAK;
    public static AnimationAccessor<TDEPlayerAttackAnimation> ATK_1;
    public static AnimationAccessor<TDEPlayerAttackAnimation> ATK_2;
    public static AnimationAccessor<TDEPlayerAttackAnimation> ATK_3;
    public static AnimationAccessor<TDEPlayerAttackAnimation> ATK_4;
    public static AnimationAccessor<TDEPlayerAttackAnimation> RUN_ATK;
    public static AnimationAccessor<TDEPlayerAttackAnimation> CHARGE_ATK;
    public static AnimationAccessor<TDEPlayerAttackAnimation> FULL_CHARGE_ATK;

    public static void buildAnimations(AnimationBuilder builder) {
        // The 0.15 is the transition time into the pose and true makes it loop, which holds the
        // idle, kneel and block poses for as long as that state lasts.
        IDLE = builder.nextAccessor(PATH + "_idle", a -> new StaticAnimation(0.15f, true, a, ARMATURE));
        KNEE = builder.nextAccessor(PATH + "_knee", a -> new StaticAnimation(0.15f, true, a, ARMATURE));
        BLOCK = builder.nextAccessor(PATH + "_block", a -> new StaticAnimation(0.15f, true, a, ARMATURE));

        // The time pair runs from 0 to Float.MAX_VALUE, so for the whole charge the player cannot
        // move or start a basic attack.
        CHARGE = builder.nextAccessor(PATH + "_charge", a -> new StaticAnimation(0.15f, true, a, ARMATURE)
                .newTimePair(0.0f, Float.MAX_VALUE)
                .addState(EntityState.MOVEMENT_LOCKED, true)
                .addState(EntityState.CAN_BASIC_ATTACK, false)
                .addEvents(
                        AnimationEvent.InPeriodEvent.create(0.0F, Float.MAX_VALUE, (entityPatch, self, params) -> {
                            // The slot is checked for null before use because a player without a
                            // charged-attack skill can still play this animation; without the
                            // check getDataManager would throw.
                            if (entityPatch instanceof PlayerPatch<?> playerPatch && playerPatch.getSkill(TDESkillSlots.CHARGED_ATTACK) != null) {
                                SkillDataManager manager = playerPatch.getSkill(TDESkillSlots.CHARGED_ATTACK).getDataManager();
                                SkillContainer charge = playerPatch.getSkill(TDESkillSlots.CHARGED_ATTACK);
                                var skill = charge.getSkill();
                                // MAX_CHARGING_TICKS is only available on BasicChargedAttack, so
                                // any other skill in the slot gets no effect.
                                if (skill instanceof BasicChargedAttack basicChargedAttack) {
                                    // Nothing is spawned until CHARGING_TIME has been stored for
                                    // the skill.
                                    if (manager.hasData(TDEDatakeys.CHARGING_TIME.get())) {
                                        // The "charge_2_end" effect needs an exact match, e.g.
                                        // with a maximum of 40 it appears only when the stored
                                        // time is exactly 40; any other value shows "charge_2".
                                        if (manager.getDataValue(TDEDatakeys.CHARGING_TIME.get()) == basicChargedAttack.MAX_CHARGING_TICKS) {
                                            Entity entity = entityPatch.getOriginal();
                                            // The runtime is created before the JointEffect wraps
                                            // it, and each pass through this branch builds and
                                            // starts a new effect bound to the entity.
                                            FX fx = FXHelper.getFX(new ResourceLocation("photon:charge_2_end"));
                                            fx.createRuntime(true);
                                            JointEffect effect = new JointEffect(fx, entity.m_9236_(), entity, null, 5, false);
                                            effect.start();
                                        } else {
                                            Entity entity = entityPatch.getOriginal();
                                            FX fx = FXHelper.getFX(new ResourceLocation("photon:charge_2"));
                                            fx.createRuntime(true);
                                            JointEffect effect = new JointEffect(fx, entity.m_9236_(), entity, null, 5, false);
                                            effect.start();
                                        }
                                    }
                                }
                            }
                        }, AnimationEvent.Side.CLIENT)
                )
        );

        // Walk, run and sneak share the 0.15 transition and looping and differ only in their last
        // float (1.5, 1.8 and 1.2).
        WALK = builder.nextAccessor(PATH + "_walk", a -> new TDEMovementAnimation(0.15F, true, a, ARMATURE, 1.5f));
        RUN = builder.nextAccessor(PATH + "_run", a -> new TDEMovementAnimation(0.15F, true, a, ARMATURE, 1.8f));
        SNEAK = builder.nextAccessor(PATH + "_sneak", a -> new TDEMovementAnimation(0.15F, true, a, ARMATURE, 1.2f));

        // BLOCK_1 to BLOCK_3 are the guard-hit reactions SE1_2Sect picks by level difference, and
        // BLOCK_BROKEN plays when the guard fails.
        BLOCK_BROKEN = builder.nextAccessor(PATH + "_block_broken", a -> new TDEKnockDownAnimation(0.15F, a, ARMATURE));
        BLOCK_1 = builder.nextAccessor(PATH + "_block_1", a -> new TDEPlayerBlockHitAnimation(0.15F, a, ARMATURE));
        BLOCK_2 = builder.nextAccessor(PATH + "_block_2", a -> new TDEPlayerBlockHitAnimation(0.15F, a, ARMATURE));
        BLOCK_3 = builder.nextAccessor(PATH + "_block_3", a -> new TDEPlayerBlockHitAnimation(0.15F, a, ARMATURE));
        // The perfect block uses a 0.0 transition, so it replaces the current pose at once instead
        // of blending into it.
        BLOCK_PERFECT = builder.nextAccessor(PATH + "_block_perfect", a -> new TDEPlayerBlockHitAnimation(0.0F, a, ARMATURE, false));

        // Each combo hit has two phases, one for each hand, each tied to its hand's weapon joint.
        // ATK_1 begins with a 0.1 transition, while ATK_2 to ATK_4 use 0.0.
        ATK_1 = builder.nextAccessor(PATH + "_atk_1", a -> new TDEPlayerAttackAnimation(0.1F, a, ARMATURE, 1.3f, 0.8f,
            TDEAnimationUtils.createSimplePhase(25, 33, 55, InteractionHand.OFF_HAND, 2, AtkDirection.LEFT, WEAPON_JOINT_L, null),
            TDEAnimationUtils.createSimplePhase(35, 45, 55, InteractionHand.MAIN_HAND, 2, AtkDirection.LEFT, WEAPON_JOINT_R, null)
        ).addEvents(TDEEventUtils.costEnergyEvent(25, 20)));
        // In ATK_2 the main-hand phase has the smaller timing values, so the order of the two
        // hands is reversed compared with ATK_1.
        ATK_2 = builder.nextAccessor(PATH + "_atk_2", a -> new TDEPlayerAttackAnimation(0.0F, a, ARMATURE, 1.3f, 0.8f,
            TDEAnimationUtils.createSimplePhase(35, 40, 45, InteractionHand.OFF_HAND, 2, AtkDirection.RIGHT, WEAPON_JOINT_L, null),
            TDEAnimationUtils.createSimplePhase(25, 30, 45, InteractionHand.MAIN_HAND, 2, AtkDirection.RIGHT, WEAPON_JOINT_R, null)
        ).addEvents(TDEEventUtils.costEnergyEvent(25, 20)));
        ATK_3 = builder.nextAccessor(PATH + "_atk_3", a -> new TDEPlayerAttackAnimation(0.0F, a, ARMATURE, 1.3f, 0.8f,
            TDEAnimationUtils.createSimplePhase(35, 47, 75, InteractionHand.OFF_HAND, 2, AtkDirection.LEFT, WEAPON_JOINT_L, null),
            TDEAnimationUtils.createSimplePhase(47, 53, 75, InteractionHand.MAIN_HAND, 2, AtkDirection.MIDDLE, WEAPON_JOINT_R, null)
        ).addEvents(TDEEventUtils.costEnergyEvent(25, 20)));
        // ATK_4 uses exactly the same phase arguments as ATK_1 but starts without blending.
        ATK_4 = builder.nextAccessor(PATH + "_atk_4", a -> new TDEPlayerAttackAnimation(0.0F, a, ARMATURE, 1.3f, 0.8f,
            TDEAnimationUtils.createSimplePhase(25, 33, 55, InteractionHand.OFF_HAND, 2, AtkDirection.LEFT, WEAPON_JOINT_L, null),
            TDEAnimationUtils.createSimplePhase(35, 45, 55, InteractionHand.MAIN_HAND, 2, AtkDirection.LEFT, WEAPON_JOINT_R, null)
        ).addEvents(TDEEventUtils.costEnergyEvent(25, 20)));

        // Both hands strike with identical timing and a MIDDLE direction. The charged attack uses
        // 1.0/2.0 where the combo uses 1.3/0.8.
        CHARGE_ATK = builder.nextAccessor(PATH + "_charge_atk", a -> new TDEPlayerAttackAnimation(0.0F, a, ARMATURE, 1.0f, 2.0f,
            TDEAnimationUtils.createSimplePhase(1, 10, 45, InteractionHand.OFF_HAND, 2, AtkDirection.MIDDLE, WEAPON_JOINT_L, null),
            TDEAnimationUtils.createSimplePhase(1, 10, 45, InteractionHand.MAIN_HAND, 2, AtkDirection.MIDDLE, WEAPON_JOINT_R, null)
        ));
        // The full charge keeps the same timings but raises the phase value from 2 to 5 and the
        // second float from 2.0 to 5.0.
        FULL_CHARGE_ATK = builder.nextAccessor(PATH + "_full_charge_atk", a -> new TDEPlayerAttackAnimation(0.0F, a, ARMATURE, 1.0f, 5.0f,
            TDEAnimationUtils.createSimplePhase(1, 10, 45, InteractionHand.OFF_HAND, 5, AtkDirection.MIDDLE, WEAPON_JOINT_L, null),
            TDEAnimationUtils.createSimplePhase(1, 10, 45, InteractionHand.MAIN_HAND, 5, AtkDirection.MIDDLE, WEAPON_JOINT_R, null)
        ).addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.RAW_COORD)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, MoveCoordFunctions.RAW_COORD));

        // The dash attack mirrors ATK_1's structure with slightly later timings (27/34 and 37/47,
        // ending at 57).
        RUN_ATK = builder.nextAccessor(PATH + "_run_atk",
                a -> new TDEPlayerAttackAnimation(0.1F, a, ARMATURE, 1.3f, 0.8f,
                        TDEAnimationUtils.createSimplePhase(27, 34, 57, InteractionHand.OFF_HAND, 2, AtkDirection.LEFT, WEAPON_JOINT_L, null),
                        TDEAnimationUtils.createSimplePhase(37, 47, 57, InteractionHand.MAIN_HAND, 2, AtkDirection.LEFT, WEAPON_JOINT_R, null)
                ).addEvents(TDEEventUtils.costEnergyEvent(25,20)));
    }
}
