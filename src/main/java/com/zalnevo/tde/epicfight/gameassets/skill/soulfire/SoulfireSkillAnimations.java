/*
 * Builds the two soulfire animations through Epic Fight's AnimationBuilder and stores their
 * accessors in static fields, which SoulfireSkill returns. The fields stay null until
 * buildSoulfireSkillAnimations has run. SOULFIRE_1 is a timed sequence. A client event holds the
 * skill's cooldown, and at tick 35 a server event heals and spends one soulfire ability while
 * camera shake, effects and sounds play alongside. SOULFIRE_1_EXECUTE is an ExecuteAnimation with
 * one off-hand attack phase on the left tool joint. All tick values are turned into animation time
 * by dividing by TDEAnimationUtils.FRAMES_PER_SECOND.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.soulfire;

import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.animations.player.ExecuteAnimation;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.util.TDEAbilityUtils;
import com.zalnevo.tde.util.TDEAnimationUtils;
import com.zalnevo.tde.util.TDEEventUtils;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.skill.Skill;

public class SoulfireSkillAnimations {
    public static AnimationManager.AnimationAccessor<StaticAnimation> SOULFIRE_1;
    public static AnimationManager.AnimationAccessor<ExecuteAnimation> SOULFIRE_1_EXECUTE;
    public static void buildSoulfireSkillAnimations(AnimationManager.AnimationBuilder builder) {
        // Local alias, so that BIPED.get() can supply the toolR, toolL and chest joints that the
        // events below attach to.
        Armatures.ArmatureAccessor<HumanoidArmature> BIPED = Armatures.BIPED;
        // Tick 35 is the key frame: the heal and ability cost, the boom effect on toolR, the
        // camera shake and the second sound all fire there. The trail on toolR runs from tick 0 to
        // 34, ending just before it. The cooldown event covers ticks 0 to 250, so it keeps
        // re-setting the value for the whole animation.
        SOULFIRE_1 = builder.nextAccessor("biped/skill/soulfire/soulfire_1", accessor -> (
                new StaticAnimation(0.15F, false, accessor, BIPED))
                .addEvents(
                        setCooldown(0, 250),
                        addHealth(35, 0.5f),
                        TDEEventUtils.allBackTime(0, 250),
                        TDEEventUtils.simpleCameraShake(35, 25, 10, 0.4f, 5),
                        TDEEventUtils.createSimpleFxEvent(35, "photon:soulfire/soulfire_1_boom", BIPED.get().toolR, 20, false),
                        TDEEventUtils.simpleSound(10, SoundEvents.f_11936_, 5, 1),
                        TDEEventUtils.simpleSound(35, SoundEvents.f_11874_, 5, 1),
                        TDEEventUtils.fxTrail(0, 34, BIPED.get().toolR, Vec3.f_82478_, Vec3.f_82478_, 2, 1, "photon:soulfire/soulfire_1", 0)));

        // The attack phase uses ticks 65, 70 and 90 on the off hand with a MultiOBBCollider on
        // toolL. Its effects are timed around it: one runs over ticks 0 to 65, others fire at 66,
        // the trail lasts until 70, and the camera shakes at 70. From time 0 to 10 the
        // ATTACK_RESULT state returns MISSED for every damage source, so attacks on the player
        // miss during that span.
        SOULFIRE_1_EXECUTE = builder.nextAccessor("biped/skill/soulfire/soulfire_1_execute", (accessor) ->
                new ExecuteAnimation(0.1F, accessor, BIPED, 0.1F, 0.2F,
                        TDEAnimationUtils.createSimplePhase(65, 70 , 90, InteractionHand.OFF_HAND, 5, BIPED.get().toolL,
                                new MultiOBBCollider(8, 1.5, 1.5, 1.5, 0.0, 0.0, 0.0))).addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND,
                        EpicFightSounds.BLUNT_HIT_HARD.get()).addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_BIG.get())
                        .newTimePair(0.0F, 10.0F).addState(EntityState.ATTACK_RESULT, (damagesource)-> AttackResult.ResultType.MISSED).addEvents(

                        TDEEventUtils.createSimpleSyncRotFxEvent(66, "photon:player/skill/soulfire/soulfire_1_execute_1", BIPED.get().chest, 5, false),
                        TDEEventUtils.createTimeFxEvent(0, 65 , "photon:player/skill/soulfire/soulfire_1_execute_2", BIPED.get().toolL, new Vec3f(0,0,0), 5, true),
                        TDEEventUtils.createSimpleFxEvent(66, "photon:player/skill/soulfire/soulfire_1_execute_3", BIPED.get().toolL, new Vec3f(0,0,0), 5, false),
                        TDEEventUtils.fxTrail(0, 70, BIPED.get().toolL, Vec3.f_82478_, Vec3.f_82478_, 3, 1, "photon:player/skill/soulfire/soulfire_1_execute_4", 0),
                        TDEEventUtils.allBackTime(0, 500),TDEEventUtils.simpleCameraShake(70, 40, 80, 0.5f, 5)));
    }

    /**
     * Runs only on the server and only for a TDEServerPlayerPatch. It passes m_21233_() times
     * ratio to m_5634_; with ratio 0.5f, that is half of m_21233_'s value. It then subtracts one
     * from the SOULFIRE ability, which is the cost that executeOnServer checks.
     */
    private static AnimationEvent.InTimeEvent addHealth(int tick , float ratio){
        float time = tick / TDEAnimationUtils.FRAMES_PER_SECOND;
        return AnimationEvent.InTimeEvent.create(time, (entitypatch, self, params) -> {
            if (entitypatch instanceof TDEServerPlayerPatch sPlayer) {
                sPlayer.getOriginal().m_5634_(sPlayer.getOriginal().m_21233_() * ratio);
                TDEAbilityUtils.subAbility(AbilityType.SOULFIRE, sPlayer.getOriginal(), 1);
            }
        }, AnimationEvent.Side.SERVER);
    }

    /**
     * Runs on the client only, for the local player patch. It writes a fixed 20 whatever the
     * ticks are, re-setting it whenever the event fires within the window, so the countdown only takes
     * effect once the window has passed. If the SOULFIRE slot holds another skill, it does
     * nothing.
     */
    private static AnimationEvent.InPeriodEvent setCooldown(int startTick, int endTick){
        // Same tick-to-time conversion as addHealth, applied to both ends of the window.
        float  start = startTick/TDEAnimationUtils.FRAMES_PER_SECOND;
        float  end = endTick/TDEAnimationUtils.FRAMES_PER_SECOND;

        return AnimationEvent.InPeriodEvent.create(start, end,  (entitypatch, self, params) -> {
            if (entitypatch instanceof TDELocalPlayerPatch localPlayerPatch){
                Skill skill = localPlayerPatch.getSkill(TDESkillSlots.SOULFIRE).getSkill();
                if (skill instanceof SoulfireSkill soulfireSkill){
                    // The value goes through setCoolDown's LocalPlayer branch. Once the window has
                    // passed, updateContainer brings 20 down to 0 over 20 updates.
                    soulfireSkill.setCoolDown(localPlayerPatch, 20);
                }
            }

        }, AnimationEvent.Side.CLIENT);
    }
}
