/*
 * Registers the animations for the first se1 sect into static accessors, which SE1_1Sect then
 * hands to the sect framework. buildAnimations must run once before any accessor is read. For each
 * animation it passes a resource path and a factory lambda to the builder, and each lambda
 * constructs its animation on the humanoid biped armature. Looping idle, guard, charge and
 * movement clips sit beside one-shot block-hit reactions and attacks. The attacks' phases and
 * timed events (energy cost and ground splits) are fixed here by hardcoded timing numbers. While
 * the charge clip plays, a client-side event reads the player's charged-attack skill data and
 * spawns a particle effect on the entity.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_1;

import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.epicfight.animations.TDEAttackAnimation;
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

public class SE1_1Animations {
    private static final String ID = "1";
    private static final String GROUP = "se1";
    /**
     * NAME becomes "se1_1" and PATH becomes "biped/sect/se1/1/se1_1". Each accessor appends a
     * suffix to PATH, so IDLE, for example, resolves to "biped/sect/se1/1/se1_1_idle".
     */
    private static final String NAME = GROUP + "_" + ID;
    private static final String PATH = "biped/sect/" + GROUP + "/" + ID + "/" + NAME;

    /**
     * Every animation built below uses this one armature, so changing it would move all of this
     * sect's clips to another skeleton.
     */
    private static final Armatures.ArmatureAccessor<HumanoidArmature> ARMATURE = Armatures.BIPED;

    /**
     * Resolved through ARMATURE.get() during class initialisation, so the armature must already be
     * non-null when this class is first loaded, or loading fails. The right-hand tool joint is the
     * one every attack phase below tracks.
     */
    private static final Joint WEAPON_JOINT_R = ARMATURE.get().toolR;
    private static final Joint WEAPON_JOINT_L = ARMATURE.get().toolL;

    /**
     * Every accessor stays null until buildAnimations assigns it. The getters in SE1_1Sect and
     * its List.of/Set.of calls depend on that having run first.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> IDLE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> HOLD;
    public static AnimationManager.AnimationAccessor<StaticAnimation> KNEE;

    /**
     * BLOCK and CHARGE are not living-motion entries. SE1_1Sect returns them from its guard and
     * charging getters.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> BLOCK;
    public static AnimationManager.AnimationAccessor<StaticAnimation> CHARGE;

    /**
     * BLOCK_BROKEN is the guard-broken reaction. BLOCK_1 to BLOCK_3 are chosen by the level
     * difference in SE1_1Sect.getGuardHitAnimations.
     */
    public static AnimationManager.AnimationAccessor<TDEKnockDownAnimation> BLOCK_BROKEN;
    public static AnimationManager.AnimationAccessor<TDEPlayerBlockHitAnimation> BLOCK_1;
    public static AnimationManager.AnimationAccessor<TDEPlayerBlockHitAnimation> BLOCK_2;
    public static AnimationManager.AnimationAccessor<TDEPlayerBlockHitAnimation> BLOCK_3;
    public static AnimationManager.AnimationAccessor<TDEPlayerBlockHitAnimation> BLOCK_PERFECT;

    public static AnimationManager.AnimationAccessor<TDEMovementAnimation> WALK;
    public static AnimationManager.AnimationAccessor<TDEMovementAnimation> RUN;
    public static AnimationManager.AnimationAccessor<TDEMovementAnimation> SNEAK;

    /**
     * ATK_1 to ATK_3 form the basic combo in this order. RUN_ATK is the dash attack.
     */
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> ATK_1;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> ATK_2;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> ATK_3;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> RUN_ATK;

    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> CHARGE_ATK;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> FULL_CHARGE_ATK;

    public static void buildAnimations(AnimationManager.AnimationBuilder builder) {
        // The first argument, 0.15F, is the transition time into the clip, and true makes it loop.
        // IDLE, KNEE and BLOCK share these settings and differ only in their path suffix.
        IDLE = builder.nextAccessor(PATH + "_idle",
                accessor -> new StaticAnimation(0.15F, true,
                        accessor, ARMATURE)
        );
        KNEE = builder.nextAccessor(PATH + "_knee",
                accessor -> new StaticAnimation(0.15F, true,
                        accessor, ARMATURE)
        );

        BLOCK = builder.nextAccessor(PATH + "_block",
                accessor -> new StaticAnimation(0.15F, true,
                        accessor, ARMATURE)
        );
        // Client-side charging effect; switches to the full-charge effect once the maximum charge is reached
        CHARGE = builder.nextAccessor(PATH + "_charge",
                accessor -> new StaticAnimation(0.15F, true
                        , accessor, ARMATURE)
                        .newTimePair(0, Float.MAX_VALUE)
                        .addState(EntityState.MOVEMENT_LOCKED, true)
                        .addState(EntityState.CAN_BASIC_ATTACK, false)
                        .addEvents(AnimationEvent.InPeriodEvent.create(0, Float.MAX_VALUE, ((livingEntityPatch, self, params) -> {
                            // The MOVEMENT_LOCKED and CAN_BASIC_ATTACK states above, like this
                            // event, span 0 to Float.MAX_VALUE, so they hold for as long as the
                            // clip plays. Non-players and players with an empty charged-attack
                            // slot get no effect. The two lookups that follow depend on this check
                            // having passed.
                            if (livingEntityPatch instanceof PlayerPatch playerPatch && playerPatch.getSkill(TDESkillSlots.CHARGED_ATTACK) != null) {
                                SkillDataManager manager = playerPatch.getSkill(TDESkillSlots.CHARGED_ATTACK).getDataManager();
                                SkillContainer charge = playerPatch.getSkill(TDESkillSlots.CHARGED_ATTACK);
                                Skill skill = charge.getSkill();

                                // MAX_CHARGING_TICKS is only reachable through a
                                // BasicChargedAttack. Without a CHARGING_TIME entry there is
                                // nothing to compare, so either case spawns no effect.
                                if (skill instanceof BasicChargedAttack basicChargedAttack
                                        && manager.hasData(TDEDatakeys.CHARGING_TIME.get())) {
                                    // The check is exact equality, so the full-charge effect
                                    // appears only while the stored time equals
                                    // MAX_CHARGING_TICKS. Any other value, such as half the
                                    // maximum, takes the ordinary charge branch.
                                    if (manager.getDataValue(TDEDatakeys.CHARGING_TIME.get()) == basicChargedAttack.MAX_CHARGING_TICKS) {
                                        Entity entity = livingEntityPatch.getOriginal();
                                        FX fx = FXHelper.getFX(new ResourceLocation("photon:charge_2_end"));
                                        // A new runtime and a new JointEffect are created on every
                                        // call, so each firing of the event starts a fresh effect
                                        // instance.
                                        fx.createRuntime(true);
                                        new JointEffect(fx, entity.m_9236_(), entity, null, 5, false).start();
                                    } else {
                                        Entity entity = livingEntityPatch.getOriginal();
                                        FX fx = FXHelper.getFX(new ResourceLocation("photon:charge_2"));
                                        fx.createRuntime(true);
                                        new JointEffect(fx, entity.m_9236_(), entity, null, 5, false).start();
                                    }
                                }
                            }
                        }), AnimationEvent.Side.CLIENT))
        );

        // WALK, RUN and SNEAK differ only in their last argument: 1.2 for sneak, 1.5 for walk and
        // 1.8 for run.
        WALK = builder.nextAccessor(PATH + "_walk",
                accessor -> new TDEMovementAnimation(0.15F, true,
                        accessor, ARMATURE, 1.5F)
        );
        RUN = builder.nextAccessor(PATH + "_run",
                accessor -> new TDEMovementAnimation(0.15F, true,
                        accessor, ARMATURE, 1.8F)
        );
        SNEAK = builder.nextAccessor(PATH + "_sneak",
                accessor -> new TDEMovementAnimation(0.15F, true,
                        accessor, ARMATURE, 1.2F)
        );

        // BLOCK_BROKEN takes only a transition time. Unlike the guard clips it is not built as
        // looping.
        BLOCK_BROKEN = builder.nextAccessor(PATH + "_block_broken",
                accessor -> new TDEKnockDownAnimation(0.15F, accessor, ARMATURE)
        );
        // BLOCK_1 to BLOCK_3 are built identically, so they differ only in the animation data
        // loaded from their paths.
        BLOCK_1 = builder.nextAccessor(PATH + "_block_1",
                accessor -> new TDEPlayerBlockHitAnimation(0.15F,
                        accessor, ARMATURE)
        );
        BLOCK_2 = builder.nextAccessor(PATH + "_block_2",
                accessor -> new TDEPlayerBlockHitAnimation(0.15F,
                        accessor, ARMATURE)
        );
        BLOCK_3 = builder.nextAccessor(PATH + "_block_3",
                accessor -> new TDEPlayerBlockHitAnimation(0.15F,
                        accessor, ARMATURE)
        );
        // BLOCK_PERFECT is the only block-hit clip with a 0.0F transition, so it starts with no
        // blend. It also passes an extra false flag that the other block hits omit.
        BLOCK_PERFECT = builder.nextAccessor(PATH + "_block_perfect",
                accessor -> new TDEPlayerBlockHitAnimation(0.0F,
                        accessor, ARMATURE, false)
        );

        // The 30 energy is charged at the same value that opens the phase (90). The ground-split
        // window, 105 to 115, lies inside the phase's span of 90 to 115.
        ATK_1 = builder.nextAccessor(PATH + "_atk_1",
                accessor -> new TDEPlayerAttackAnimation(0.1F,
                        accessor, ARMATURE,
                        1.7F, 1.2F,
                        TDEAnimationUtils.createSimplePhase(90, 100, 115, InteractionHand.MAIN_HAND,
                                3, AtkDirection.LEFT, WEAPON_JOINT_R, null))
                        .addEvents(TDEEventUtils.costEnergyEvent(90, 30),
                                TDEEventUtils.playerGroundSplitAtk(105, 115, InteractionHand.MAIN_HAND, 1))
        );
        // The energy cost again starts with the phase, at 94. The ground split runs from 115 to
        // 140 and ends exactly where the phase does.
        ATK_2 = builder.nextAccessor(PATH + "_atk_2",
                accessor -> new TDEPlayerAttackAnimation(0.1F,
                        accessor, ARMATURE,
                        1.7F, 1.3F,
                        TDEAnimationUtils.createSimplePhase(94, 105, 140, InteractionHand.MAIN_HAND,
                                3, AtkDirection.LEFT, WEAPON_JOINT_R, null))
                        .addEvents(TDEEventUtils.costEnergyEvent(94, 30),
                                TDEEventUtils.playerGroundSplitAtk(115, 140, InteractionHand.MAIN_HAND, 1))
        );
        // Two phases each pass 2 as their fifth argument, swinging RIGHT and then LEFT. Energy is
        // charged once, at 55, but each phase gets its own ground split: 60 to 68 and 140 to 145.
        ATK_3 = builder.nextAccessor(PATH + "_atk_3",
                accessor -> new TDEPlayerAttackAnimation(0.1F,
                        accessor, ARMATURE,
                        1.5F, 1.0F,
                        TDEAnimationUtils.createSimplePhase(55, 68, 85, InteractionHand.MAIN_HAND,
                                2, AtkDirection.RIGHT, WEAPON_JOINT_R, null),
                        TDEAnimationUtils.createSimplePhase(130, 140, 150, InteractionHand.MAIN_HAND,
                                2, AtkDirection.LEFT, WEAPON_JOINT_R, null))
                        .addEvents(TDEEventUtils.costEnergyEvent(55, 30),
                                TDEEventUtils.playerGroundSplitAtk(60, 68, InteractionHand.MAIN_HAND, 1),
                                TDEEventUtils.playerGroundSplitAtk(140, 145, InteractionHand.MAIN_HAND, 1))
        );

        // Unlike the combo and dash attacks, neither charge attack adds a costEnergyEvent.
        // CHARGE_ATK and FULL_CHARGE_ATK share the phase times 30, 35 and 50 and the split at 34.
        CHARGE_ATK = builder.nextAccessor(PATH + "_charge_atk",
                accessor -> new TDEPlayerAttackAnimation(0.1F, accessor, ARMATURE, 0.5F, 1.5F,
                        TDEAnimationUtils.createSimplePhase(30, 35, 50, InteractionHand.MAIN_HAND,
                                3, AtkDirection.MIDDLE, WEAPON_JOINT_R, null))
                        .addEvents(TDEEventUtils.simpleGroundSplit(34, 2, 0, 0, 0, 2))
        );
        // The full-charge version raises the fifth constructor argument from 1.5F to 2 (an int
        // literal widened to float). It also raises the phase's fifth argument from 3 to 4 and the
        // last ground-split argument from 2 to 4.
        FULL_CHARGE_ATK = builder.nextAccessor(PATH + "_full_charge_atk",
                accessor -> new TDEPlayerAttackAnimation(0.1F, accessor, ARMATURE, 0.5F, 2,
                        TDEAnimationUtils.createSimplePhase(30, 35, 50, InteractionHand.MAIN_HAND,
                                4, AtkDirection.MIDDLE, WEAPON_JOINT_R, null))
                        .addEvents(TDEEventUtils.simpleGroundSplit(34, 2, 0, 0, 0, 4))
        );
        // RUN_ATK is returned by SE1_1Sect.getDashAtkAnimations. Its energy cost, its phase start
        // and the start of its ground split all fall at 95.
        RUN_ATK = builder.nextAccessor(PATH + "_run_atk",
                accessor -> new TDEPlayerAttackAnimation(0.1F, accessor, ARMATURE, 1.7F, 1.2F,
                        TDEAnimationUtils.createSimplePhase(95, 105, 110, InteractionHand.MAIN_HAND,
                                3, AtkDirection.LEFT, WEAPON_JOINT_R, null))
                        .addEvents(TDEEventUtils.costEnergyEvent(95, 30),
                                TDEEventUtils.playerGroundSplitAtk(95, 110, InteractionHand.MAIN_HAND, 1))
        );
    }

}
