/*
 * Registers the animation set for one sect stance: idle, kneel, guard and charge poses, three
 * movement loops, guard reactions, a four-step combo, a dash attack and two charged attacks. Each
 * public accessor field stays null until its nextAccessor call in buildAnimations assigns it, so
 * buildAnimations must be called with the builder before any field is read. Every resource path is
 * built from the constants below. The sect class in this package hands these accessors to the
 * combat code. The charge pose carries a client-side event that picks a particle effect from the
 * charged-attack skill's stored charging time.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_3;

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

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class SE1_3Animations {
    private static final String ID = "3";
    private static final String GROUP = "se1";
    private static final String NAME = GROUP + "_" + ID;
    /**
     * With GROUP "se1" and ID "3", PATH becomes "biped/sect/se1/3/se1_3", so IDLE resolves to
     * "biped/sect/se1/3/se1_3_idle"; changing either constant moves every asset path at once.
     */
    private static final String PATH = "biped/sect/" + GROUP + "/" + ID + "/" + NAME;

    private static final Armatures.ArmatureAccessor<HumanoidArmature> ARMATURE = Armatures.BIPED;

    // 工具关节
    private static final Joint WEAPON_JOINT_R = ARMATURE.get().toolR;
    /**
     * Both joints are read from the biped armature when the class initialises; the left joint is
     * used only by CHARGE_ATK, and every other attack uses the right one.
     */
    private static final Joint WEAPON_JOINT_L = ARMATURE.get().toolL;

    public static AnimationManager.AnimationAccessor<StaticAnimation> IDLE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> HOLD;
    public static AnimationManager.AnimationAccessor<StaticAnimation> KNEE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BLOCK;
    public static AnimationManager.AnimationAccessor<StaticAnimation> CHARGE;
    public static AnimationManager.AnimationAccessor<TDEKnockDownAnimation> BLOCK_BROKEN;
    public static AnimationManager.AnimationAccessor<TDEPlayerBlockHitAnimation> BLOCK_1;
    public static AnimationManager.AnimationAccessor<TDEPlayerBlockHitAnimation> BLOCK_2;
    public static AnimationManager.AnimationAccessor<TDEPlayerBlockHitAnimation> BLOCK_3;
    public static AnimationManager.AnimationAccessor<TDEPlayerBlockHitAnimation> BLOCK_PERFECT;
    public static AnimationManager.AnimationAccessor<TDEMovementAnimation> WALK;
    public static AnimationManager.AnimationAccessor<TDEMovementAnimation> RUN;
    public static AnimationManager.AnimationAccessor<TDEMovementAnimation> SNEAK;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> ATK_1;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> ATK_2;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> ATK_3;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> ATK_4;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> RUN_ATK;

    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> CHARGE_ATK;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> FULL_CHARGE_ATK;

    /**
     * Each nextAccessor call pairs a path suffix with a factory that builds the animation from the
     * accessor it is given; the first float in every constructor is the transition time, 0.15 for
     * poses and loops and 0 or 0.1 for attacks, and the true flag on poses makes them repeat.
     */
    public static void buildAnimations(AnimationManager.AnimationBuilder builder) {
        IDLE = builder.nextAccessor(
                PATH + "_idle",
                accessor -> new StaticAnimation( 0.15F, true, accessor, ARMATURE)
        );
        KNEE = builder.nextAccessor(
                PATH + "_knee",
                accessor -> new StaticAnimation( 0.15F, true, accessor, ARMATURE)
        );
        BLOCK = builder.nextAccessor(
                PATH + "_block",
                accessor -> new StaticAnimation( 0.15F, true, accessor, ARMATURE)
        );

        // The charge pose locks movement and disables basic attacks for its whole run, because the
        // time pair spans 0 to Float.MAX_VALUE, and its event fires only on the client across that
        // same span.
        CHARGE = builder.nextAccessor(
                PATH + "_charge",
                accessor -> new StaticAnimation( 0.15F, true, accessor, ARMATURE).newTimePair(0.0F, Float.MAX_VALUE)
                        .addState(EntityState.MOVEMENT_LOCKED, true)
                        .addState(EntityState.CAN_BASIC_ATTACK, false)
                        .addEvents(AnimationEvent.InPeriodEvent.create(0.0F, Float.MAX_VALUE, (entitypatch, self, params) -> {
                            // Nothing happens unless the entity is a player with a skill in the
                            // charged-attack slot; getSkill is then called again below for both
                            // the data manager and the container.
                            if (entitypatch instanceof PlayerPatch<?> playerpatch && playerpatch.getSkill(TDESkillSlots.CHARGED_ATTACK) != null) {
                                SkillDataManager manager = playerpatch.getSkill(TDESkillSlots.CHARGED_ATTACK).getDataManager();
                                SkillContainer charge = playerpatch.getSkill(TDESkillSlots.CHARGED_ATTACK);
                                Skill skill = charge.getSkill();
                                if (skill instanceof BasicChargedAttack basicChargedAttack) {
                                    // Without a CHARGING_TIME entry no effect is started at all,
                                    // even when the skill is a BasicChargedAttack.
                                    if (manager.hasData(TDEDatakeys.CHARGING_TIME.get())) {
                                        // The finishing effect is chosen only when the stored time
                                        // equals MAX_CHARGING_TICKS exactly; every other value,
                                        // lower or higher, falls through to the regular charging
                                        // effect.
                                        if (manager.getDataValue(TDEDatakeys.CHARGING_TIME.get()) == basicChargedAttack.MAX_CHARGING_TICKS) {
                                            Entity entity = entitypatch.getOriginal();
                                            FX fx = FXHelper.getFX(new ResourceLocation("photon:charge_2_end"));
                                            // Both branches build a fresh runtime for the
                                            // looked-up effect and start a new JointEffect on the
                                            // entity with the same arguments; they differ only in
                                            // the effect id.
                                            fx.createRuntime(true);
                                            new JointEffect(fx, entity.m_9236_(), entity, null, 5, false).start();
                                        } else {
                                            Entity entity = entitypatch.getOriginal();
                                            FX fx = FXHelper.getFX(new ResourceLocation("photon:charge_2"));
                                            fx.createRuntime(true);
                                            new JointEffect(fx, entity.m_9236_(), entity, null, 5, false).start();
                                        }
                                    }
                                }
                            }

                        }, AnimationEvent.Side.CLIENT))
        );

        // The three movement loops differ only in their last argument: 1.5 for walking, 1.8 for
        // running and 1.2 for sneaking.
        WALK = builder.nextAccessor(
                PATH + "_walk",
                accessor -> new TDEMovementAnimation( 0.15F, true, accessor, ARMATURE,1.5F)
        );
        RUN = builder.nextAccessor(
                PATH + "_run",
                accessor -> new TDEMovementAnimation( 0.15F, true, accessor, ARMATURE,1.8F)
        );
        SNEAK = builder.nextAccessor(
                PATH + "_sneak",
                accessor -> new TDEMovementAnimation( 0.15F, true, accessor, ARMATURE,1.2F)
        );
        BLOCK_BROKEN = builder.nextAccessor(
                PATH + "_block_broken",
                accessor -> new TDEKnockDownAnimation( 0.15F, accessor, ARMATURE)
        );
        BLOCK_1 = builder.nextAccessor(
                PATH + "_block_1",
                accessor -> new TDEPlayerBlockHitAnimation( 0.15F, accessor, ARMATURE)
        );
        BLOCK_2 = builder.nextAccessor(
                PATH + "_block_2",
                accessor -> new TDEPlayerBlockHitAnimation( 0.15F, accessor, ARMATURE)
        );
        BLOCK_3 = builder.nextAccessor(
                PATH + "_block_3",
                accessor -> new TDEPlayerBlockHitAnimation( 0.15F, accessor, ARMATURE)
        );
        // Unlike the other guard reactions, the perfect block starts with no transition and passes
        // an extra false flag.
        BLOCK_PERFECT = builder.nextAccessor(
                PATH + "_block_perfect",
                accessor -> new TDEPlayerBlockHitAnimation(0.0F, accessor, ARMATURE, false)
        );
        // Each combo step pairs a phase with an energy cost event whose first argument repeats the
        // phase's first value, 34 here, and costs 25; keep the two equal when retiming a step.
        ATK_1 = builder.nextAccessor(
                PATH + "_atk_1",
                accessor -> new TDEPlayerAttackAnimation( 0.1F, accessor, ARMATURE,1.0F,1.3F,
                        TDEAnimationUtils.createSimplePhase(34,40,55, InteractionHand.MAIN_HAND ,3, AtkDirection.MIDDLE ,WEAPON_JOINT_R,null)
                ).addEvents(
                        TDEEventUtils.costEnergyEvent(34, 25.0F)
                )
        );
        // Steps two and three chain with a zero transition and share the RIGHT direction and a
        // fifth phase value of 1, unlike the MIDDLE direction and value 3 of steps one and four.
        ATK_2 = builder.nextAccessor(
                PATH + "_atk_2",
                accessor -> new TDEPlayerAttackAnimation( 0.0F, accessor, ARMATURE,1.0F,1.0F,
                        TDEAnimationUtils.createSimplePhase(25,35,50, InteractionHand.MAIN_HAND, 1, AtkDirection.RIGHT,WEAPON_JOINT_R,null)
                ).addEvents(
                        TDEEventUtils.costEnergyEvent(25, 25.0F)
                )
        );
        ATK_3 = builder.nextAccessor(
                PATH + "_atk_3",
                accessor -> new TDEPlayerAttackAnimation( 0.0F, accessor, ARMATURE,1.0F,0.9F,
                        TDEAnimationUtils.createSimplePhase(30,45,60, InteractionHand.MAIN_HAND, 1, AtkDirection.RIGHT,WEAPON_JOINT_R,null)
                ).addEvents(
                        TDEEventUtils.costEnergyEvent(30, 25.0F)
                )
        );
        ATK_4 = builder.nextAccessor(
                PATH + "_atk_4",
                accessor -> new TDEPlayerAttackAnimation( 0.0F, accessor, ARMATURE,1.0F,1.3F,
                        TDEAnimationUtils.createSimplePhase(35,42,60, InteractionHand.MAIN_HAND, 3, AtkDirection.MIDDLE,WEAPON_JOINT_R,null)
                ).addEvents(
                        TDEEventUtils.costEnergyEvent(35, 25.0F)
                )
        );

        // The charged attack is the only one driven by the off hand and the left tool joint, and
        // neither charged attack adds an energy cost event.
        CHARGE_ATK = builder.nextAccessor(
                PATH + "_charge_atk",
                accessor -> new TDEPlayerAttackAnimation( 0.0F, accessor, ARMATURE,1.0F,1.0F,
                        TDEAnimationUtils.createSimplePhase(0,10,30, InteractionHand.OFF_HAND, 5, AtkDirection.LEFT,WEAPON_JOINT_L,null)
                )
        );

        // The full charge returns to the main hand, with the largest fifth phase value (7) and the
        // largest second float (3.0) in this file.
        FULL_CHARGE_ATK = builder.nextAccessor(
                PATH + "_full_charge_atk",
                accessor -> new TDEPlayerAttackAnimation( 0.0F, accessor, ARMATURE,1.0F,3.0F,
                        TDEAnimationUtils.createSimplePhase(25,45,60, InteractionHand.MAIN_HAND, 7, AtkDirection.MIDDLE,WEAPON_JOINT_R,null)
                )
        );

        // The dash attack is registered last but matches ATK_1 in its transition, floats and hand,
        // with its energy event again keyed to its phase start of 24.
        RUN_ATK = builder.nextAccessor(
                PATH + "_run_atk",
                accessor -> new TDEPlayerAttackAnimation( 0.1F, accessor, ARMATURE,1.0F,1.3F,
                        TDEAnimationUtils.createSimplePhase(24,40,50, InteractionHand.MAIN_HAND ,3, AtkDirection.RIGHT ,WEAPON_JOINT_R,null)
                ).addEvents(
                        TDEEventUtils.costEnergyEvent(24, 25.0F)
                )
        );
    }
}
