/*
 * Registers seven action animations under the names x/x_1 to x/x_7 and stores their accessors in
 * static fields. buildAnimations must run before any field is read, because every field is null
 * until then. Each animation uses a 0.1 transition time and the armature at entity/x/x_N, where N
 * matches its own number. X_5 is the only one with events: camera shakes, an effect, two sounds
 * and a trail tied to the hand_L joint, plus a server-side call at time 1.
 */
package com.zalnevo.tde.entity.xuan;

import com.zalnevo.tde.util.TDEEventUtils;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;

public class XAnimations {
    /**
     * Each registry name is PATH plus a single digit, so "1" yields x/x_1.
     */
    private static final String PATH = "x/x_";


    /**
     * Filled only by buildAnimations; XEntity.getXAnimation returns X_7, so it gets null if called
     * before that.
     */
    public static AnimationManager.AnimationAccessor<ActionAnimation> X_1;
    public static AnimationManager.AnimationAccessor<ActionAnimation> X_2;
    public static AnimationManager.AnimationAccessor<ActionAnimation> X_3;
    public static AnimationManager.AnimationAccessor<ActionAnimation> X_4;
    public static AnimationManager.AnimationAccessor<ActionAnimation> X_5;
    public static AnimationManager.AnimationAccessor<ActionAnimation> X_6;
    public static AnimationManager.AnimationAccessor<ActionAnimation> X_7;

    public static void buildAnimations(AnimationManager.AnimationBuilder builder) {
        X_1 = builder.nextAccessor(PATH + "1", (accessor) -> new ActionAnimation(0.1F, accessor, Armatures.ArmatureAccessor.create("tde", "entity/x/x_1", Armature::new)));
        X_2 = builder.nextAccessor(PATH + "2", (accessor) -> new ActionAnimation(0.1F, accessor, Armatures.ArmatureAccessor.create("tde", "entity/x/x_2", Armature::new)));
        X_3 = builder.nextAccessor(PATH + "3", (accessor) -> new ActionAnimation(0.1F, accessor, Armatures.ArmatureAccessor.create("tde", "entity/x/x_3", Armature::new)));
        X_4 = builder.nextAccessor(PATH + "4", (accessor) -> new ActionAnimation(0.1F, accessor, Armatures.ArmatureAccessor.create("tde", "entity/x/x_4", Armature::new)));
        // The hand_L joint is looked up by calling get() on a fresh accessor for the x_5 armature
        // inside this factory, so that armature has to load when the factory runs. Most of the
        // events take 90 as their first argument; the trail starts at 0 and ends at 90.
        X_5 = builder.nextAccessor(PATH + "5", (accessor) -> new ActionAnimation(0.1F, accessor, Armatures.ArmatureAccessor.create("tde", "entity/x/x_5", Armature::new)).addEvents(
                TDEEventUtils.simpleCameraShake(90, 25, 10, 0.4f, 5),

                TDEEventUtils.createSimpleFxEvent(90, "photon:soulfire/soulfire_1_boom",
                        Armatures.ArmatureAccessor.create("tde", "entity/x/x_5", Armature::new).get().searchJointByName("hand_L"),
                        new Vec3f(0.0,0.5,0.0), 20,false),

                TDEEventUtils.simpleSound(90, SoundEvents.f_11936_, 5, 1f),

                TDEEventUtils.simpleSound(90, SoundEvents.f_11874_, 5, 1f),

                TDEEventUtils.simpleCameraShake(90, 30, 20, 0.5f, 10),

                TDEEventUtils.fxTrail(0, 90, Armatures.ArmatureAccessor.create("tde", "entity/x/x_5", Armature::new).get().searchJointByName("hand_L"), new Vec3(0.0,0.5,0.0), new Vec3(0.0,0.5,0.0), 3,1,"photon:soulfire/soulfire_1" ,0.0f),

                AnimationEvent.InTimeEvent.create(1F,(entityPatch, self,params) -> {
                    // Runs on the server side only: it passes 0.2 times the original's m_21233_
                    // value to m_5634_, so a value of 100 becomes 20.
                    entityPatch.getOriginal().m_5634_(entityPatch.getOriginal().m_21233_() * 0.2f);
                }, AnimationEvent.Side.SERVER)
        ));

        // X_6 and X_7 have no events, the same as X_1 to X_4.
        X_6 = builder.nextAccessor(PATH+"6", (accessor) -> new ActionAnimation(0.1F,accessor, Armatures.ArmatureAccessor.create("tde", "entity/x/x_6", Armature::new)));
        X_7 = builder.nextAccessor(PATH + "7", (accessor) -> new ActionAnimation(0.1F, accessor, Armatures.ArmatureAccessor.create("tde", "entity/x/x_7", Armature::new)));
    }
}
