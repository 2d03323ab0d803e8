/*
 * Registers the b2 boss's animations with Epic Fight's animation builder and keeps an accessor to
 * each in a public static field. These fields stay null until buildAnimations runs, so it must be
 * called before any of them is read. Each registration pairs a resource path built from PATH with
 * a factory lambda that constructs the animation against the shared armature accessor. Attack
 * entries add hit phases that all use the main hand, the weapon joint and one shared collider.
 * They then attach timed TDEEventUtils events for energy costs, sounds, effects, turning, chasing,
 * ground splits and camera shake.
 */
package com.zalnevo.tde.entity.boss.b2;

import com.zalnevo.tde.epicfight.animations.TDEAttackAnimation;
import com.zalnevo.tde.epicfight.animations.TDEEnemyAttackAnimation;
import com.zalnevo.tde.epicfight.animations.TDEKnockDownAnimation;
import com.zalnevo.tde.epicfight.animations.TDEMovementAnimation;
import com.zalnevo.tde.util.TDEAnimationUtils;
import com.zalnevo.tde.util.TDEEventUtils;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.MoveCoordFunctions;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;

public class B2Animations {
    /**
     * Prefix for every animation path; each registration appends a suffix, so IDLE resolves to
     * boss/b2/b2_idle.
     */
    private static final String PATH = "boss/b2/b2";
    /**
     * B2Armature::new matches the armature constructor's signature, so the skeleton loaded from
     * tde at entity/boss/b2 is built as a B2Armature and exposes its named joints.
     */
    private static final Armatures.ArmatureAccessor<B2Armature> ARMATURE = Armatures.ArmatureAccessor.create("tde", "entity/boss/b2",B2Armature::new);
    /**
     * One collider instance is shared by every hit phase below, so changing its shape changes the
     * hit area of all b2 attacks at once.
     */
    private static final Collider WEAPON = new MultiOBBCollider(8, 0.05F, 1., 0.2F, 0, 0.8, 0);
    /**
     * Evaluated during class initialization, so the armature accessor must be able to produce the
     * armature when this class first loads.
     */
    private static final Joint WEAPONJOINT = ARMATURE.get().weapon;

    /**
     * Assigned only inside buildAnimations; reading one earlier yields null.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> IDLE;
    public static AnimationManager.AnimationAccessor<TDEMovementAnimation> WALK;
    public static AnimationManager.AnimationAccessor<StaticAnimation> WONDER_R;
    public static AnimationManager.AnimationAccessor<StaticAnimation> WONDER_L;
    public static AnimationManager.AnimationAccessor<ActionAnimation> HIT_R;
    public static AnimationManager.AnimationAccessor<ActionAnimation> HIT_L;
    public static AnimationManager.AnimationAccessor<ActionAnimation> HIT_M;
    public static AnimationManager.AnimationAccessor<TDEKnockDownAnimation> KNOCKDOWN;
    public static AnimationManager.AnimationAccessor<ActionAnimation> KNOCKFLY;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_1_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_1_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_2_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_2_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_3_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_3_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_4;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_5;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> SKILL_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> SKILL_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> SKILL_3;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> SKILL_4;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> SKILL_5;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> SKILL_6;

    /**
     * Each nextAccessor call registers a path with a factory lambda, which receives the accessor
     * as a, and returns the accessor stored in the matching field.
     */
    public static void buildAnimations(AnimationManager.AnimationBuilder builder) {
        // The 0.15 blend-in and the true repeat flag make idle and walk the only looping entries;
        // the hit and knock entries below reuse the 0.15 blend without looping.
        IDLE = builder.nextAccessor(PATH + "_idle",(a) -> new StaticAnimation(0.15f, true, a, ARMATURE));
        WALK = builder.nextAccessor(PATH + "_walk", (a) -> new TDEMovementAnimation(0.15f, true, a, ARMATURE,1.5f));
        HIT_R = builder.nextAccessor(PATH + "_hit_r",(a) -> new ActionAnimation(0.15f, a, ARMATURE));
        HIT_L = builder.nextAccessor(PATH + "_hit_l",(a) -> new ActionAnimation(0.15f, a, ARMATURE));
        HIT_M = builder.nextAccessor(PATH + "_hit_m",(a) -> new ActionAnimation(0.15f, a, ARMATURE));
        KNOCKDOWN = builder.nextAccessor(PATH + "_knockdown", (a) -> new TDEKnockDownAnimation(0.15f, a, ARMATURE));

        KNOCKFLY = builder.nextAccessor(PATH + "_knockfly", (a) -> new ActionAnimation(0.15f, a, ARMATURE));

        // Where an attack spends energy, each cost event is keyed to the first value of one of its
        // phases. Here phases open at 30 and 70 and each costs 20, so a full ATK_1_1 spends 40.
        ATK_1_1 = builder.nextAccessor(PATH + "_atk_1_1", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 1f,
                        TDEAnimationUtils.createSimplePhase(30,40,55, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON),
                        TDEAnimationUtils.createSimplePhase(70,80,100, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.costEnergyEvent(30,20f), TDEEventUtils.costEnergyEvent(70,20f)));

        // Three phases open at 20, 55 and 90, each with a cost of 15, for 45 in total. The last
        // phase closes at 140, well past its middle value of 100.
        ATK_1_2 = builder.nextAccessor(PATH + "_atk_1_2", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 1f,
                        TDEAnimationUtils.createSimplePhase(20,30,40, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON),
                        TDEAnimationUtils.createSimplePhase(55,65,75, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON),
                        TDEAnimationUtils.createSimplePhase(90,100,140, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.costEnergyEvent(20,15f), TDEEventUtils.costEnergyEvent(55,15f), TDEEventUtils.costEnergyEvent(90,15f)));

        // Same three-hit layout as ATK_1_2 with later values: costs of 15 at 30, 65 and 110 total
        // 45.
        ATK_2_1 = builder.nextAccessor(PATH + "_atk_2_1", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 1f,
                        TDEAnimationUtils.createSimplePhase(30,40,50, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON),
                        TDEAnimationUtils.createSimplePhase(65,75,85, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON),
                        TDEAnimationUtils.createSimplePhase(110,120,145, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.costEnergyEvent(30,15f), TDEEventUtils.costEnergyEvent(65,15f), TDEEventUtils.costEnergyEvent(110,15f)));

        // Single phase passing 7 where the light attacks pass 3, and a fifth constructor argument
        // of 2 as in ATK_4 and SKILL_2. The charge trail spans 40 to 90, ending where the phase
        // and its cost of 20 begin.
        ATK_2_2 = builder.nextAccessor(PATH + "_atk_2_2", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 2f,
                        TDEAnimationUtils.createSimplePhase(90,120,140, InteractionHand.MAIN_HAND,7, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.simpleSound(0, SoundEvents.f_11852_,2.0f,1f), TDEEventUtils.costEnergyEvent(90,20f),
                        TDEEventUtils.fxTrail(40,90, WEAPONJOINT, Vec3.f_82478_, Vec3.f_82478_, 2f,1,"photon:b2/b2_charge",0), TDEEventUtils.createSimpleFxEvent(0,"photon:b2/b2_move",null,new Vec3f(0,0,0),30,false)));

        // The charge trail runs from 40 to 55, ending where the first phase and its cost begin;
        // two costs of 15 total 30.
        ATK_3_1 = builder.nextAccessor(PATH + "_atk_3_1", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 1f,
                        TDEAnimationUtils.createSimplePhase(55,65,75, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON),
                        TDEAnimationUtils.createSimplePhase(90,100,120, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.costEnergyEvent(55,15f), TDEEventUtils.costEnergyEvent(90,15f),
                        TDEEventUtils.fxTrail(40,55, WEAPONJOINT, Vec3.f_82478_, Vec3.f_82478_, 2f,1,"photon:b2/b2_charge",0)));

        // Two-hit variant with no sound or effect events: costs of 15 at 30 and 65.
        ATK_3_2 = builder.nextAccessor(PATH + "_atk_3_2", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 1f,
                        TDEAnimationUtils.createSimplePhase(30,40,50, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON),
                        TDEAnimationUtils.createSimplePhase(65,75,90, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.costEnergyEvent(30,15f), TDEEventUtils.costEnergyEvent(65,15f)));

        // One phase whose first two values are 0 and which spends no energy. The trail follows the
        // left-hand joint, read from the armature when the factory runs, and the ground split and
        // camera shake both fire at 65.
        ATK_4 = builder.nextAccessor(PATH + "_atk_4", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 2f,
                        TDEAnimationUtils.createSimplePhase(0,0,140, InteractionHand.MAIN_HAND,6, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.simpleGroundSplit(65,4,0,0,0,5,6), TDEEventUtils.fxTrail(0,50, ARMATURE.get().hand_L, Vec3.f_82478_, Vec3.f_82478_, 2f,1,"photon:b2/b2_charge",0),
                        TDEEventUtils.simpleCameraShake(65,30,20f,0.5f, 25f)));

        // Three ground splits and a camera shake fire at 125, the second phase's middle value.
        // Turning runs from 80 to 120 and the trail from 60 to 120, so both stop as the second
        // phase and its cost begin.
        ATK_5 = builder.nextAccessor(PATH + "_atk_5", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 1f,
                        TDEAnimationUtils.createSimplePhase(30,40,50, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON),
                        TDEAnimationUtils.createSimplePhase(120,125,210, InteractionHand.MAIN_HAND,6, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.simpleGroundSplit(125,1,0,0,0,2,6), TDEEventUtils.costEnergyEvent(30,15f), TDEEventUtils.costEnergyEvent(120,15f),TDEEventUtils.rotateToTarget(80,120,3f),TDEEventUtils.fxTrail(60,120, WEAPONJOINT, Vec3.f_82478_, Vec3.f_82478_,2f,1,"photon:b2/b2_charge",0),
                        TDEEventUtils.simpleGroundSplit(125,3,0,0,0,2,6), TDEEventUtils.simpleGroundSplit(125,5,0,0,0,2,6), TDEEventUtils.simpleCameraShake(125,30,20f,0.5f, 25f)));

        // The only entry that sets both coordinate properties to RAW_COORD, so the start and
        // per-tick move coordinates come from the animation's raw coordinates. Turning covers 0 to
        // 30 with 25, far above the 2 or 3 used elsewhere, and ends where the phase, its cost and
        // the whoosh begin.
        SKILL_1 = builder.nextAccessor(PATH + "_skill_1", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 1f,
                        TDEAnimationUtils.createSimplePhase(30,70,90, InteractionHand.MAIN_HAND,6, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.rotateToTarget(0,30,25f),TDEEventUtils.costEnergyEvent(30,15f),TDEEventUtils.simpleSound(0, SoundEvents.f_11852_,2.0f,1f),TDEEventUtils.createSimpleFxEvent(0,"photon:b2/b2_move",null,new Vec3f(0,0,0),30,false),
                        TDEEventUtils.simpleSound(30, EpicFightSounds.WHOOSH_SHARP.get(),1f,1f))
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.RAW_COORD)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, MoveCoordFunctions.RAW_COORD));

        // Six ground splits fire together at 125, differing only in a second argument that steps
        // by 2 from 3 to 13. The cost of 30 and the whoosh land on the same 125, after turning and
        // the trail end at 120.
        SKILL_2 = builder.nextAccessor(PATH + "_skill_2", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 2f,
                        TDEAnimationUtils.createSimplePhase(125,135,200, InteractionHand.MAIN_HAND,12, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.rotateToTarget(0,120,2f),TDEEventUtils.costEnergyEvent(125,30f),TDEEventUtils.simpleSound(125, EpicFightSounds.WHOOSH_SHARP.get(),1f,1f),
                        TDEEventUtils.fxTrail(0,120,WEAPONJOINT, Vec3.f_82478_, Vec3.f_82478_,2f,1,"photon:b2/b2_charge",0),
                        TDEEventUtils.simpleGroundSplit(125,3,0,0,0,2,6), TDEEventUtils.simpleGroundSplit(125,5,0,0,0,2,6),
                        TDEEventUtils.simpleGroundSplit(125,7,0,0,0,2,6), TDEEventUtils.simpleGroundSplit(125,9,0,0,0,2,6),
                        TDEEventUtils.simpleGroundSplit(125,11,0,0,0,2,6), TDEEventUtils.simpleGroundSplit(125,13,0,0,0,2,6)));

        // Its phase starts at 0 and closes at 20 with no energy cost, alongside the same opening
        // sound and move effect used by several other entries.
        SKILL_3 = builder.nextAccessor(PATH + "_skill_3", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 1f,
                        TDEAnimationUtils.createSimplePhase(0,0,20, InteractionHand.MAIN_HAND,6, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.simpleSound(0, SoundEvents.f_11852_,2.0f,1f),
                        TDEEventUtils.createSimpleFxEvent(0,"photon:b2/b2_move",null,new Vec3f(0,0,0),30,false)));

        // Chasing runs from 0 to 35, ending before the phase opens at 40; no energy is spent.
        SKILL_4 = builder.nextAccessor(PATH + "_skill_4", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 1f,
                TDEAnimationUtils.createSimplePhase(40,50,80, InteractionHand.MAIN_HAND,3, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.simpleSound(0, SoundEvents.f_11852_,2.0f,1f),TDEEventUtils.createSimpleFxEvent(0,"photon:b2/b2_move",null,new Vec3f(0,0,0),30,false),
                        TDEEventUtils.chaseToTarget(0, 35,0.2f,2.5f)));

        // Longest wind-up: the trail ends at 180 and the phase opens at 230. Its single ground
        // split at 240 passes 10 and 12 where other splits pass 2 and 6.
        SKILL_5 = builder.nextAccessor(PATH + "_skill_5", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 1f,
                TDEAnimationUtils.createSimplePhase(230,240,320, InteractionHand.MAIN_HAND,10, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.simpleSound(0, SoundEvents.f_11852_,2.0f,1f),
                        TDEEventUtils.fxTrail(0,180,WEAPONJOINT, Vec3.f_82478_, Vec3.f_82478_,2f,1,"photon:b2/b2_charge",0),
                        TDEEventUtils.createSimpleFxEvent(0,"photon:b2/b2_move",null,new Vec3f(0,0,0),30,false),
                        TDEEventUtils.simpleGroundSplit(240,5,0,0,0,10,12)));

        // Only a charge trail from 0 to 120 precedes the phase at 140; no sound, movement or
        // energy cost.
        SKILL_6 = builder.nextAccessor(PATH + "_skill_6", (a) -> new TDEEnemyAttackAnimation(0.1f, a, ARMATURE, 1f, 1f,
                TDEAnimationUtils.createSimplePhase(140,155,180, InteractionHand.MAIN_HAND,10, WEAPONJOINT, WEAPON))
                .addEvents(TDEEventUtils.fxTrail(0,120,WEAPONJOINT, Vec3.f_82478_, Vec3.f_82478_,2f,1,"photon:b2/b2_charge",0)));
    }
}
