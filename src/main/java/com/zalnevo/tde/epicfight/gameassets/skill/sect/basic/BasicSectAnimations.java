/*
 * Registers the basic sect's fist animations with Epic Fight's animation builder and stores their
 * accessors in static fields for other code to use. buildBasicSectAnimations must run before any
 * field is read, because each field stays null until it is assigned there. Idle, hold, walk, block
 * and charge are looping poses, and block and charge lock movement for their whole length. The
 * three punches and the two charged releases are attack animations that also cost energy or play
 * hand effects at set times. The charge loop reads the charging time of the player's
 * charged-attack skill to pick which hand effect it shows.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.sect.basic;

import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.client.CameraShake;
import com.zalnevo.tde.epicfight.animations.TDEMovementAnimation;
import com.zalnevo.tde.epicfight.animations.player.TDEPlayerAttackAnimation;
import com.zalnevo.tde.epicfight.gameassets.skill.charge.BasicChargedAttack;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.photon.JointEffect;
import com.zalnevo.tde.util.TDEAnimationUtils;
import com.zalnevo.tde.util.TDEEventUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class BasicSectAnimations {
    public static AnimationManager.AnimationAccessor<StaticAnimation> FIST_IDLE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> FIST_HOLD;
    public static AnimationManager.AnimationAccessor<TDEMovementAnimation> FIST_WALK;
    public static AnimationManager.AnimationAccessor<StaticAnimation> FIST_CHARGE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> FIST_BLOCK;

    /**
     * Attack animations: FIST_1 and FIST_3 swing the main hand on the right tool joint, FIST_2
     * swings the off hand on the left, and the two charge attacks are the releases after
     * FIST_CHARGE.
     */
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> FIST_1;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> FIST_2;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> FIST_3;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> FIST_CHARGE_ATK;
    public static AnimationManager.AnimationAccessor<TDEPlayerAttackAnimation> FIST_CHARGE_ATK_FULL;

    /**
     * Each nextAccessor call pairs a path under biped/sect/basicsect with a factory that receives
     * the accessor and builds the animation against the biped armature, and the returned accessor
     * is stored in the matching field.
     */
    public static void buildBasicSectAnimations(AnimationManager.AnimationBuilder builder) {

        // Read once so every factory below captures the same accessor; biped.get() inside the
        // lambdas resolves the toolR and toolL joints.
        Armatures.ArmatureAccessor<HumanoidArmature> biped = Armatures.BIPED;

        FIST_IDLE = builder.nextAccessor("biped/sect/basicsect/fist_idle", (a) ->
                new StaticAnimation(0.15F, true, a, biped)
        );
        FIST_HOLD = builder.nextAccessor("biped/sect/basicsect/fist_hold", (a) ->
                new StaticAnimation(0.15F, true, a, biped)
        );


        FIST_WALK = builder.nextAccessor("biped/sect/basicsect/fist_walk", (a) ->
                new TDEMovementAnimation(0.15F, true, a, biped, 1.2F)
        );

        // A time pair from 0 to Float.MAX_VALUE keeps MOVEMENT_LOCKED on for as long as the block
        // pose loops, however long that is.
        FIST_BLOCK = builder.nextAccessor("biped/sect/basicsect/fist_block", (a) ->
                new StaticAnimation(0.15F, true, a, biped).newTimePair(0, Float.MAX_VALUE)
                        .addState(EntityState.MOVEMENT_LOCKED, true
                        )
        );

        // Uses a 0.5F transition instead of the 0.15F of the other poses, stops movement, and
        // turns off basic attacks for the whole loop, so a plain attack cannot start while the
        // player charges.
        FIST_CHARGE = builder.nextAccessor("biped/sect/basicsect/fist_charge", (a) ->
                new StaticAnimation(0.5F, true, a, biped)
                        .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, true)
                        .newTimePair(0, Float.MAX_VALUE)
                        .addState(EntityState.MOVEMENT_LOCKED, true
                        )
                        .addState(EntityState.CAN_BASIC_ATTACK, false)
                        .addEvents(
                                // While charging, show the charge effect on the right hand; a full charge shows the end effect
                                AnimationEvent.InPeriodEvent.create(0, Float.MAX_VALUE, (e, s, p) -> {
                                    // Only player patches carry skill containers, so any other
                                    // entity patch gets no effect.
                                    if (e instanceof PlayerPatch<?> patch) {
                                        // Checked before any of the calls below, which would
                                        // otherwise dereference a missing container.
                                        if (patch.getSkill(TDESkillSlots.CHARGED_ATTACK) == null) return;

                                        SkillDataManager manager = patch.getSkill(TDESkillSlots.CHARGED_ATTACK).getDataManager();
                                        SkillContainer container = patch.getSkill(TDESkillSlots.CHARGED_ATTACK);
                                        Skill skill = container.getSkill();

                                        // Only BasicChargedAttack exposes MAX_CHARGING_TICKS, so
                                        // any other skill in the slot shows nothing.
                                        if (!(skill instanceof BasicChargedAttack basicChargedAttack)) return;

                                        // Before charging data exists there is nothing to compare,
                                        // so no effect is shown.
                                        if (!manager.hasData(TDEDatakeys.CHARGING_TIME.get())) return;
                                        // Exact equality, not at-least: if MAX_CHARGING_TICKS were
                                        // 40, a value of 39 shows charge_1, 40 shows charge_1_end,
                                        // and anything above 40 would fall back to charge_1.
                                        if (manager.getDataValue(TDEDatakeys.CHARGING_TIME.get()) == basicChargedAttack.MAX_CHARGING_TICKS) {
                                            Entity entity = e.getOriginal();

                                            FX fx = FXHelper.getFX(new ResourceLocation("photon:" + "charge_1_end"));
                                            // The effect is anchored to the right-hand tool joint.
                                            // Because this is a period event, a new effect starts
                                            // on every tick the event fires while the loop runs.
                                            JointEffect effect = new JointEffect(fx, entity.m_9236_(), entity, biped.get().toolR, 3, false);
                                            effect.start();
                                        } else {
                                            Entity entity = e.getOriginal();
                                            FX fx = FXHelper.getFX(new ResourceLocation("photon:" + "charge_1"));
                                            JointEffect effect = new JointEffect(fx, entity.m_9236_(), entity, biped.get().toolR, 3, false);
                                            effect.start();
                                        }


                                    }
                                }, AnimationEvent.Side.CLIENT)
                        )

        );


        // The wind effect fires at 25, the same as the phase's second value, and the energy event
        // sits just before it at 22. FIST_2 and FIST_3 follow the same pattern with their own
        // numbers.
        FIST_1 = builder.nextAccessor("biped/sect/basicsect/fist_1", (a) ->
                new TDEPlayerAttackAnimation(0.1f,
                        a,
                        biped,
                        TDEAnimationUtils.createSimplePhase(20, 25, 35,
                                InteractionHand.MAIN_HAND, biped.get().toolR
                                , null))
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH.get())
                        .addEvents(TDEEventUtils.costEnergyEvent(22, 10.0F),
                                TDEEventUtils.createSimpleSyncRotFxEvent(25, "photon:fist_wind_1", biped.get().toolR, 20, false)
                        )
        );

        // Uses the off hand and the left tool joint, so both the hit and the wind effect come from
        // the left fist. Its timings are shorter than FIST_1's: 15, 21 and 35, with energy at 17.
        FIST_2 = builder.nextAccessor("biped/sect/basicsect/fist_2", (a) ->
                new TDEPlayerAttackAnimation(0.1f,
                        a,
                        biped,
                        TDEAnimationUtils.createSimplePhase(15, 21, 35,
                                InteractionHand.OFF_HAND, biped.get().toolL
                                , null))
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH.get())
                        .addEvents(TDEEventUtils.costEnergyEvent(17, 10.0F),
                                TDEEventUtils.createSimpleSyncRotFxEvent(21, "photon:fist_wind_1", biped.get().toolL, 20, false)
                        )
        );

        // Same hand as FIST_1, but with a longer last phase value of 45 and a higher energy cost
        // of 15.0F, taken at 21.
        FIST_3 = builder.nextAccessor("biped/sect/basicsect/fist_3", (a) ->
                new TDEPlayerAttackAnimation(0.1f,
                        a,
                        biped,
                        TDEAnimationUtils.createSimplePhase(20, 25, 45,
                                InteractionHand.MAIN_HAND, biped.get().toolR
                                , null))
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH.get())
                        .addEvents(TDEEventUtils.costEnergyEvent(21, 15.0F),
                                TDEEventUtils.createSimpleSyncRotFxEvent(25, "photon:fist_wind_1", biped.get().toolR, 20, false)
                        )
        );

        // Has no energy event. A single client event at 0.13333334F plays fist_wind_1 on the right
        // hand and then shakes the camera.
        FIST_CHARGE_ATK = builder.nextAccessor("biped/sect/basicsect/fist_charge_atk",(a) -> (
                new TDEPlayerAttackAnimation(0.1f,
                        a,
                        biped,
                        TDEAnimationUtils.createSimplePhase(5, 10, 25,
                                InteractionHand.MAIN_HAND, biped.get().toolR
                                , null))
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH.get())
                        .addEvents(AnimationEvent.InTimeEvent.create(0.13333334F, (entityPatch, self, params) -> {
                            Entity entity = entityPatch.getOriginal();
                            FX fx = FXHelper.getFX(new ResourceLocation("photon:"+"fist_wind_1"));
                            JointEffect effect = new JointEffect(fx, entity.m_9236_(), entity, biped.get().toolR, 20, false);
                            // Only the vertical axis is set, to the negated value of
                            // entity.m_146908_(), so the effect turns with the entity rather than
                            // staying fixed.
                            effect.setRotation(0,-entity.m_146908_(),0);
                            effect.start();
                            CameraShake.shake((byte) 2,1,1,entity.m_20182_(),2);
                        }, AnimationEvent.Side.CLIENT)))
        );

        // Same phase and timing as FIST_CHARGE_ATK, but the client event plays fist_wind_2 with
        // larger shake values. A second event at the same moment deals extra damage on the server.
        FIST_CHARGE_ATK_FULL = builder.nextAccessor("biped/sect/basicsect/fist_charge_atk_full", (a) -> (
                new TDEPlayerAttackAnimation(0.1f,
                        a,
                        biped,
                        TDEAnimationUtils.createSimplePhase(5, 10, 25,
                        InteractionHand.MAIN_HAND, biped.get().toolR
                        , null))
                    .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH.get())
                    .addEvents(AnimationEvent.InTimeEvent.create(0.13333334F, (entityPatch, self, params) -> {
                        Entity entity = entityPatch.getOriginal();
                        FX fx = FXHelper.getFX(new ResourceLocation("photon:"+"fist_wind_2"));
                        JointEffect effect = new JointEffect(fx, entity.m_9236_(), entity, biped.get().toolR, 20, false);
                        effect.setRotation(0,-entity.m_146908_(),0);
                        effect.start();
                        CameraShake.shake((byte) 3,2,1,entity.m_20182_(),5);
                    }, AnimationEvent.Side.CLIENT),
                        AnimationEvent.InTimeEvent.create(0.13333334F, (entityPatch, self, params) -> {
                            Entity entity = entityPatch.getOriginal();
                            // The ServerLevel cast holds only because this event is registered for
                            // Side.SERVER, and the LivingEntity cast expects a living original.
                            // The damage is twice getTotalAttackDamage, so a total of 6 deals 12.
                            TDEAnimationUtils.dealRectangularDamage(((ServerLevel) entity.m_9236_()),(LivingEntity) entity,TDEAnimationUtils.getTotalAttackDamage(entityPatch)*2 , 2.5f, 5, 2.0f);

                        }, AnimationEvent.Side.SERVER)
                        )
        ));


    }
}
