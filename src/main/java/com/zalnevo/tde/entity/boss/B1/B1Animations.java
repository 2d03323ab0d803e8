/*
 * Registers one armature's set of Epic Fight animations and stores each result in a public static
 * accessor field. buildB1Animations first creates an armature accessor for the tde
 * "entity/boss/b1" model. It then calls builder.nextAccessor once per animation, passing a
 * resource path and a factory lambda. Idle, walk and hit entries are plain library animation
 * types. Attack entries are TDEEnemyAttackAnimation objects built from attack phases that all
 * share the SWORD collider and the armature's sword joint, plus timed events: TDEEventUtils
 * helpers, or inline Epic Fight events that spawn SoulFireBallEntity instances, trigger ground
 * flames or raise a B1Entity's level.
 */
package com.zalnevo.tde.entity.boss.B1;

import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.skill.se_1.SoulFireBallEntity;
import com.zalnevo.tde.entity.skill.se_1.SoulGroundFlameEntity;
import com.zalnevo.tde.epicfight.animations.TDEEnemyAttackAnimation;
import com.zalnevo.tde.epicfight.animations.TDEKnockDownAnimation;
import com.zalnevo.tde.epicfight.animations.TDEMovementAnimation;
import com.zalnevo.tde.util.TDEAnimationUtils;
import com.zalnevo.tde.util.TDEEventUtils;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.MoveCoordFunctions;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;

import java.util.List;

/**
 * Holds no instance state: every field is static and is assigned only inside buildB1Animations.
 */
public class B1Animations {
    /**
     * A single collider instance passed to every attack phase in this class, always paired with
     * the sword joint and the main hand. Changing it alters the hit volume of all B1 attacks at
     * once.
     */
    private static final Collider SWORD = new MultiOBBCollider(8, 0.2, 1.9, 0.4, 0.0D, 1.0D, 0.0D);


    /**
     * These accessors stay null until buildB1Animations has run, so code that plays them must not
     * read them earlier. They are public and non-final, so anything holding the class can reassign
     * them.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> B1_IDLE;
    public static AnimationManager.AnimationAccessor<TDEMovementAnimation> B1_WALK;
    public static AnimationManager.AnimationAccessor<StaticAnimation> B1_WONDER_R;
    public static AnimationManager.AnimationAccessor<ActionAnimation> B1_HIT_R;
    public static AnimationManager.AnimationAccessor<ActionAnimation> B1_HIT_L;
    public static AnimationManager.AnimationAccessor<ActionAnimation> B1_HIT_M;
    public static AnimationManager.AnimationAccessor<ActionAnimation> B1_KNOCKFLY;
    public static AnimationManager.AnimationAccessor<TDEKnockDownAnimation> B1_KNOCKDOWN;
    /**
     * Attack accessors. Their factories in buildB1Animations all use 0.1F as the first float and
     * 1.0F as the float after the armature.
     */
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_1_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_1_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_2_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_2_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_2_3;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_3_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_3_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_3_3;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_4;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_5_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_5_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_6_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_6_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_6_3;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_6_3B_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_ATK_6_3B_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_SKILL_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_SKILL_1B;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_SKILL_2_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_SKILL_2_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_SKILL_3;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_SKILL_4;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_SKILL_5;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_SKILL_6;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> B1_SKILL_7;
    /**
     * Registered last, under the path "boss/b1/b1_next". Besides its effects, its final event
     * moves a B1Entity to level 2.
     */
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> NEXT;
    /**
     * Each nextAccessor call below pairs a resource path under "boss/b1/" with a factory lambda
     * and stores the returned accessor in the matching field. Joint lookups such as
     * armature.get().sword sit inside the lambdas. They are therefore evaluated only when the
     * builder invokes a factory, not when this method is entered.
     */
    public static void buildB1Animations(AnimationManager.AnimationBuilder builder){
        // Created locally and captured by every factory lambda, so all animations in this method
        // bind to the same armature accessor. B1Armature::new supplies the object that exposes the
        // sword, leg_R and hand_L joints and the searchJointByName lookup used below.
        Armatures.ArmatureAccessor<B1Armature> armature = Armatures.ArmatureAccessor.create(
                "tde", "entity/boss/b1", B1Armature::new);
        // Passes true for the repeat flag, the same as walk and B1_WONDER_R. The hit and knock
        // animations use ActionAnimation and take no such flag.
        B1_IDLE = builder.nextAccessor(
                "boss/b1/b1_idle",
                (accessor) -> new StaticAnimation(
                        0.15F, true, accessor, armature
                ));
        // The trailing 1.5F is an extra argument of the project's TDEMovementAnimation and is not
        // part of StaticAnimation.
        B1_WALK = builder.nextAccessor(
                "boss/b1/b1_walk",
                (accessor) -> new TDEMovementAnimation(
                        0.15F, true, accessor, armature, 1.5F
                )
        );
        // Uses 0F as its first float, where idle and walk use 0.15F.
        B1_WONDER_R = builder.nextAccessor(
                "boss/b1/b1_wonder_r",
                (accessor) -> new StaticAnimation(
                        0F, true, accessor, armature
                ));
        // The three hit variants (R, L, M) and B1_KNOCKFLY are built the same way and differ only
        // in resource path.
        B1_HIT_R = builder.nextAccessor(
                "boss/b1/b1_hit_r",
                (accessor) -> new ActionAnimation(
                        0.15F, accessor, armature
                ));
        B1_HIT_L = builder.nextAccessor(
                "boss/b1/b1_hit_l",
                (accessor) -> new ActionAnimation(
                        0.15F, accessor, armature
                ));
        B1_HIT_M = builder.nextAccessor(
                "boss/b1/b1_hit_m",
                (accessor) -> new ActionAnimation(
                        0.15F, accessor, armature
                ));

        B1_KNOCKFLY = builder.nextAccessor(
                "boss/b1/b1_knockfly",
                (accessor) -> new ActionAnimation(
                        0.15F, accessor, armature
                ));
        // The only reaction that uses the project's TDEKnockDownAnimation type instead of
        // ActionAnimation.
        B1_KNOCKDOWN = builder.nextAccessor(
                "boss/b1/b1_knockdown",
                (accessor) -> new TDEKnockDownAnimation(
                        0.15F, accessor, armature
                ));
        // Uses a single phase. Its integer before the sword joint is 4, whereas most other
        // single-phase attacks pass 3.
        B1_ATK_1_1 = builder.nextAccessor(
                "boss/b1/b1_atk_1_1",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(42, 50, 60,
                                InteractionHand.MAIN_HAND, 4, armature.get().sword,
                                SWORD)
                ));
        // Passes two phases as varargs. The first ends at 65 and the second starts at 83, so the
        // two windows do not overlap. Its second float is 0.8F, the lowest of any attack here.
        B1_ATK_1_2 = builder.nextAccessor(
                "boss/b1/b1_atk_1_2",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        0.8F,
                        TDEAnimationUtils.createSimplePhase(45, 56, 65,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD),
                        TDEAnimationUtils.createSimplePhase(83, 90, 106,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                ));
        B1_ATK_2_1 = builder.nextAccessor(
                "boss/b1/b1_atk_2_1",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(35, 45, 55,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                ));
        B1_ATK_2_2 = builder.nextAccessor(
                "boss/b1/b1_atk_2_2",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.0F,
                        TDEAnimationUtils.createSimplePhase(47, 55, 60,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                ));
        // Sets both COORD_SET_BEGIN and COORD_SET_TICK to MoveCoordFunctions.RAW_COORD. Only this
        // entry and B1_ATK_5_2 override these two properties; the other attacks keep whatever
        // TDEEnemyAttackAnimation sets by default.
        B1_ATK_2_3 = builder.nextAccessor(
                "boss/b1/b1_atk_2_3",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.5F,
                        TDEAnimationUtils.createSimplePhase(35, 42, 55,
                                InteractionHand.MAIN_HAND, 5, armature.get().sword,
                                SWORD)
                ).addProperty(
                        AnimationProperty.ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.RAW_COORD)
                        .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, MoveCoordFunctions.RAW_COORD

                ));
        B1_ATK_3_1 = builder.nextAccessor(
                "boss/b1/b1_atk_3_1",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(60, 70, 80,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                ));
        // Passes only one float after the armature, where the neighbouring attacks pass two. Java
        // therefore binds this call to a different TDEEnemyAttackAnimation constructor overload.
        // Adding or removing a float here changes which constructor runs.
        B1_ATK_3_2 = builder.nextAccessor(
                "boss/b1/b1_atk_3_2",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        TDEAnimationUtils.createSimplePhase(35, 45, 55,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                ));
        // Adds a ground split at 45. Its first float of 1.5 is the only non-zero first offset
        // among the simpleGroundSplit calls in this file.
        B1_ATK_3_3 = builder.nextAccessor(
                "boss/b1/b1_atk_3_3",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.5F,
                        TDEAnimationUtils.createSimplePhase(43, 49, 65,
                                InteractionHand.MAIN_HAND, 5, armature.get().sword,
                                SWORD)
                ).addEvents(TDEEventUtils.simpleGroundSplit(45, 1.5, 0.0, 0.0, 0.0, 4.0f))
        );
        // Uses the createSimplePhase overload that has no integer before the sword joint, with 0,
        // 0 as the first two values. A charge effect on leg_R starts at 20, and the shakewave and
        // camera shake both fire at 59.
        B1_ATK_4 = builder.nextAccessor(
                "boss/b1/b1_atk_4",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.5F,
                        TDEAnimationUtils.createSimplePhase(0, 0, 70,
                                InteractionHand.MAIN_HAND,armature.get().sword,
                                SWORD)
                ).addEvents(
                        TDEEventUtils.simpleFXGroundSplit(59,"photon:b1/b1_shakewave",60,1.0,0,0,0,5.0f),
                        TDEEventUtils.createSimpleFxEvent(20,"photon:b1/b1_charge_2",armature.get().leg_R,new Vec3f(0,0.6,0), 30, true),
                        TDEEventUtils.simpleCameraShake(59, 60, 7.0F, 0.5f, 25.0f)
                )
        );
        // The first phase ends at 80 and the second begins at 80, so the two windows share a
        // boundary value.
        B1_ATK_5_1 = builder.nextAccessor(
                "boss/b1/b1_atk_5_1",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(35, 45, 80,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD),
                        TDEAnimationUtils.createSimplePhase(80, 90, 120,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                ));
        // Adds rotateToTarget over 0 to 70, which ends before the phase's first value of 80. Like
        // B1_ATK_2_3, it sets both coordinate properties to RAW_COORD.
        B1_ATK_5_2 = builder.nextAccessor(
                "boss/b1/b1_atk_5_2",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(80, 90, 100,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                ).addEvents(TDEEventUtils.rotateToTarget(0,70,1.5f))
                        .addProperty(
                                AnimationProperty.ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.RAW_COORD)
                        .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, MoveCoordFunctions.RAW_COORD

                        )
        );
        B1_ATK_6_1 = builder.nextAccessor(
                "boss/b1/b1_atk_6_1",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(44, 50, 60,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                ));
        B1_ATK_6_2 = builder.nextAccessor(
                "boss/b1/b1_atk_6_2",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(30, 40, 50,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                ));
        // Has the same shape as B1_ATK_4, using the shorter createSimplePhase overload, a leg_R
        // charge at 20, and a shakewave plus shake together. Here they fire at 50 instead of 59,
        // with a last float of 3.0f instead of 5.0f and a shake strength of 5.0F instead of 7.0F.
        B1_ATK_6_3 = builder.nextAccessor(
                "boss/b1/b1_atk_6_3",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(0, 0, 65,
                                InteractionHand.MAIN_HAND, armature.get().sword,
                                SWORD)
                ).addEvents(TDEEventUtils.simpleFXGroundSplit(50,"photon:b1/b1_shakewave",60,1.0,0,0,0,3.0f),
                        TDEEventUtils.createSimpleFxEvent(20,"photon:b1/b1_charge_2",armature.get().leg_R,new Vec3f(0,0.6,0), 30, true),
                        TDEEventUtils.simpleCameraShake(50, 60, 5.0F, 0.5f, 25.0f))
        );
        // The only attack besides B1_ATK_2_2 that passes 1.0F as its second float.
        B1_ATK_6_3B_1 = builder.nextAccessor(
                        "boss/b1/b1_atk_6_3b_1",
                        (accessor) -> new TDEEnemyAttackAnimation(
                                0.1F,
                                accessor,
                                armature,
                                1.0F,
                                1.0F,
                                TDEAnimationUtils.createSimplePhase(31, 37, 45,
                                        InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                        SWORD)
                        ));
        B1_ATK_6_3B_2 = builder.nextAccessor(
                "boss/b1/b1_atk_6_3b_2",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(35, 45, 60,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                ));
        // Registers two phases (80–100 and 102–110–120) and five events. A charge effect on the
        // sword starts at 0. A ground split, a sound and a camera shake all fire at 55.
        // rotateToTarget spans 90 to 100, which falls inside the first phase.
        B1_SKILL_1 = builder.nextAccessor(
                "boss/b1/b1_skill_1",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(80, 90, 100,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD),
                        TDEAnimationUtils.createSimplePhase(102,110, 120,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                        ).addEvents( TDEEventUtils.simpleGroundSplit(55,0.0,0.0,0.0,0.0,2.0f),
                                        TDEEventUtils.simpleSound(55, EpicFightSounds.ENTITY_MOVE.get(),5.0f,1.0f),
                                        TDEEventUtils.rotateToTarget(90,100,50f),
                                        TDEEventUtils.createSimpleFxEvent(0,"photon:b1/b1_charge_1",armature.get().sword,new Vec3f(0,0,0), 30, true),
                                        TDEEventUtils.simpleCameraShake(55, 60, 5.0F, 0.5f, 25.0f)
        )
        );

        // Repeats the first phase and all five events of B1_SKILL_1. The second phase is stretched
        // to end at 170 instead of 120. A second wave is added: a leg_R charge at 130, then a
        // shakewave and a camera shake together at 157. Keep both entries in step when changing
        // the shared part.
        B1_SKILL_1B = builder.nextAccessor(
                "boss/b1/b1_skill_1b",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(80, 90, 100,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD),
                        TDEAnimationUtils.createSimplePhase(102,110, 170,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                ).addEvents( TDEEventUtils.simpleGroundSplit(55,0.0,0.0,0.0,0.0,2.0f),
                                TDEEventUtils.simpleSound(55, EpicFightSounds.ENTITY_MOVE.get(),5.0f,1.0f),
                                TDEEventUtils.rotateToTarget(90,100,50f),
                                TDEEventUtils.createSimpleFxEvent(0,"photon:b1/b1_charge_1",armature.get().sword,new Vec3f(0,0,0), 30, true),
                                TDEEventUtils.simpleCameraShake(55, 60, 5.0F, 0.5f, 25.0f),
                                TDEEventUtils.simpleFXGroundSplit(157,"photon:b1/b1_shakewave",60,1.0,0,0,0,3.0f),
                                TDEEventUtils.createSimpleFxEvent(130,"photon:b1/b1_charge_2",armature.get().leg_R,new Vec3f(0,0.6,0), 30, true),
                                TDEEventUtils.simpleCameraShake(157, 60, 5.0F, 0.5f, 25.0f)
                                )
        );
        // A single phase runs from 0 to 105. chaseToTarget covers 55 to 85 and ends just before
        // the shakewave at 89 and the camera shake at 90. The shakewave call passes an extra
        // trailing integer 4, which selects a longer simpleFXGroundSplit overload than the attack
        // entries use.
        B1_SKILL_2_1 = builder.nextAccessor(
                "boss/b1/b1_skill_2_1",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.5F,
                        TDEAnimationUtils.createSimplePhase(0,0, 105,
                                InteractionHand.MAIN_HAND, 4, armature.get().sword,
                                SWORD)
                ).addEvents(
                        TDEEventUtils.simpleFXGroundSplit(89,"photon:b1/b1_shakewave",60,1.0,0,0,0,8.0f,4),
                        TDEEventUtils.simpleSound(50, EpicFightSounds.ENTITY_MOVE.get(),5.0f,1.0f),
                        TDEEventUtils.chaseToTarget(55,85,0.5f,2.0f),
                        TDEEventUtils.createSimpleFxEvent(60,"photon:b1/b1_charge_2",armature.get().hand_L,new Vec3f(0,0.5,0), 30, true),
                        TDEEventUtils.simpleCameraShake(90, 60, 10.0F, 0.5f, 60.0f)

                )
        );
        // Has exactly the same events as B1_SKILL_2_1. The only difference is the phase's last
        // value, which is 130 instead of 105.
        B1_SKILL_2_2 = builder.nextAccessor(
                "boss/b1/b1_skill_2_2",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.5F,
                        TDEAnimationUtils.createSimplePhase(0,0, 130,
                                InteractionHand.MAIN_HAND, 4, armature.get().sword,
                                SWORD)
                ).addEvents(
                        TDEEventUtils.simpleFXGroundSplit(89,"photon:b1/b1_shakewave",60,1.0,0,0,0,8.0f,4),
                        TDEEventUtils.simpleSound(50, EpicFightSounds.ENTITY_MOVE.get(),5.0f,1.0f),
                        TDEEventUtils.chaseToTarget(55,85,0.5f,2.0f),
                        TDEEventUtils.createSimpleFxEvent(60,"photon:b1/b1_charge_2",armature.get().hand_L,new Vec3f(0,0.5,0), 30, true),
                        TDEEventUtils.simpleCameraShake(90, 60, 10.0F, 0.5f, 60.0f)
                )
        );
        // The single inline event runs once, at elapsed animation time 1.0f, and only on the
        // server side. It turns every SoulGroundFlameEntity near the entity into a
        // SoulFireBallEntity launch.
        B1_SKILL_3 = builder.nextAccessor(
                "boss/b1/b1_skill_3",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.5F,
                        TDEAnimationUtils.createSimplePhase(0,0, 130,
                                InteractionHand.MAIN_HAND, 4, armature.get().sword,
                                SWORD)
                ).addEvents(AnimationEvent.InTimeEvent.create(1.0f, (entitypatch, animation, params) -> {
                            // getOriginal unwraps the Epic Fight patch to the Minecraft entity,
                            // which then serves as the search centre and as the owner of each
                            // fireball.
                            LivingEntity entity = entitypatch.getOriginal();
                            Vec3 pos = entity.m_20318_(0.0f);
                            // Half-width of the search box. With 20 the box is 40 blocks wide on
                            // each axis, centred on pos.
                            float range = 20.0F;
                            // Builds the box by moving each of pos's three coordinates down by
                            // range for the minimum corner and up by range for the maximum corner.
                            // For a pos of (100, 64, -30) this gives (80, 44, -50) to (120, 84,
                            // -10).
                            AABB searchArea = new AABB(pos.f_82479_ - range, pos.f_82480_ - range, pos.f_82481_ - range,
                                    pos.f_82479_ + range, pos.f_82480_ + range, pos.f_82481_ + range);
                            // m_45976_ returns the flames of that class inside searchArea. If none
                            // are found the loop below does nothing and no fireballs spawn. A
                            // flame appears once in the list, so it produces one fireball.
                            List<SoulGroundFlameEntity> groundFlameEntities = entity.m_9236_().m_45976_(SoulGroundFlameEntity.class, searchArea);//基于范围查询实体
                            for (SoulGroundFlameEntity soulGroundFlameEntity : groundFlameEntities) {
                                // explode() is called before the flame's coordinates are read for
                                // the fireball, so any state it changes is already applied when
                                // those coordinates are taken.
                                soulGroundFlameEntity.explode();
                                // The target copies the flame's three coordinates and adds 8 to
                                // the middle one. A flame at (10, 64, 5) gives a target of (10,
                                // 72, 5).
                                Vec3 target = new Vec3(soulGroundFlameEntity.m_20185_(), soulGroundFlameEntity.m_20186_() + 8, soulGroundFlameEntity.m_20189_());
                                SoulFireBallEntity soulFireBallEntity = new SoulFireBallEntity(TDEEntities.SOUL_FIRE_BALL.get(), entity, target, entity.m_9236_());
                                // The start position is the flame's m_20318_(0) vector passed
                                // through m_82520_(0, 2, 0).
                                soulFireBallEntity.m_146884_(soulGroundFlameEntity.m_20318_(0).m_82520_(0, 2, 0));
                                // The fireball has no effect until it is handed to the level
                                // through m_7967_.
                                entity.m_9236_().m_7967_(soulFireBallEntity);
                            }
                        }, AnimationEvent.Side.SERVER)

                        )
        );
        // Its phase ends at 350, the second longest in this file after NEXT. All extra behaviour
        // comes from the periodic fireball event.
        B1_SKILL_4 = builder.nextAccessor(
                "boss/b1/b1_skill_4",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.5F,
                        TDEAnimationUtils.createSimplePhase(0,0, 350,
                                InteractionHand.MAIN_HAND, 4, armature.get().sword,
                                SWORD)
                ).addEvents(AnimationEvent.InPeriodEvent.create(1.0f,3.0f, (entitypatch, animation, params) -> {
                    // Epic Fight calls an InPeriodEvent repeatedly while the animation time lies
                    // between 1.0f and 3.0f, so this body runs many times in one play.
                    LivingEntity entity = entitypatch.getOriginal();
                    Vec3 pos = entity.m_20318_(0.0f);
                    // Spawns only when f_19797_ is a multiple of 5. If that counter grows by one
                    // per call, 40 calls inside the window give 8 fireballs.
                    if (entity.f_19797_ % 5 == 0){
                        // Each random offset is (Math.random() - 0.5) * 10, which lies in [-5, 5).
                        // A draw of 0.8 gives +3 on that axis. The middle coordinate is always 5
                        // above pos, so targets scatter on a square above the entity.
                        Vec3 target = new Vec3(pos.f_82479_+(Math.random()-0.5)*10, pos.f_82480_ + 5, pos.f_82481_+(Math.random()-0.5)*10);
                        SoulFireBallEntity soulFireBallEntity = new SoulFireBallEntity(TDEEntities.SOUL_FIRE_BALL.get(), entity, target, entity.m_9236_());
                        // The chest joint is looked up by name each time a fireball spawns. The
                        // fireball starts at that joint's world position as computed by
                        // TDEAnimationUtils.getJointWorldPos.
                        soulFireBallEntity.m_146884_(TDEAnimationUtils.getJointWorldPos(entitypatch,armature.get().searchJointByName("chest")));
                        entity.m_9236_().m_7967_(soulFireBallEntity);
                    }
                }, AnimationEvent.Side.SERVER)

                        )
        );
        // Its phase ends at 100, while several events are keyed later: a shakewave and a strong
        // camera shake at 210, and a burst of fireballs at elapsed time 4.0f. rotateToTarget spans
        // 120 to 160.
        B1_SKILL_5 = builder.nextAccessor(
                "boss/b1/b1_skill_5",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(80, 90, 100,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)

                ).addEvents( TDEEventUtils.simpleGroundSplit(55,0.0,0.0,0.0,0.0,2.0f),
                                TDEEventUtils.simpleSound(55, EpicFightSounds.ENTITY_MOVE.get(),5.0f,1.0f),
                                TDEEventUtils.rotateToTarget(120,160,50f),
                                TDEEventUtils.createSimpleFxEvent(0,"photon:b1/b1_charge_1",armature.get().sword,new Vec3f(0,0,0), 30, true),
                                TDEEventUtils.simpleFXGroundSplit(210,"photon:b1/b1_shakewave",60,1.0,0,0,0,5.0f,4),
                                TDEEventUtils.simpleCameraShake(210, 20, 20.0F, 0.5f, 25.0f),
                                TDEEventUtils.simpleCameraShake(55, 60, 5.0F, 0.5f, 25.0f),
                                AnimationEvent.InTimeEvent.create(4.0f, (entitypatch, animation, params) -> {
                                    // Runs once, at time 4.0f, server side only. Unlike the
                                    // periodic events, it spawns all its fireballs in the same
                                    // call.
                                    LivingEntity entity = entitypatch.getOriginal();
                                    Vec3 pos = entity.m_20318_(0.0f);
                                    // Always spawns six fireballs per trigger, with no tick check.
                                    for(int i = 0; i < 6; i++){
                                        // The target scatter is the same as in B1_SKILL_4: within
                                        // 5 on each horizontal coordinate and 5 above pos. The six
                                        // fireballs usually get different random targets.
                                        Vec3 target = new Vec3(pos.f_82479_+(Math.random()-0.5)*10, pos.f_82480_ + 5, pos.f_82481_+(Math.random()-0.5)*10);
                                        SoulFireBallEntity soulFireBallEntity = new SoulFireBallEntity(TDEEntities.SOUL_FIRE_BALL.get(), entity, target, entity.m_9236_());
                                        // The start point is hand_L's world position with the
                                        // joint-space offset (0, 0.2, 0), so all six fireballs
                                        // leave from the same point.
                                        soulFireBallEntity.m_146884_(TDEAnimationUtils.getJointWorldPos(entitypatch,armature.get().hand_L,new Vec3f(0,0.2,0)));
                                        entity.m_9236_().m_7967_(soulFireBallEntity);
                                    }

                        }, AnimationEvent.Side.SERVER)

                        )
        );
        // An fxTrail follows hand_L from 0 to 90. At 90 a burst effect, two vanilla sounds and a
        // camera shake fire together. Separately, at elapsed time 1.0f a server-only event calls
        // m_5634_ on the entity with 0.2 times its m_21233_() value; a value of 300 passes 60.
        B1_SKILL_6 = builder.nextAccessor(
                "boss/b1/b1_skill_6",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.2F,
                        TDEAnimationUtils.createSimplePhase(0, 0, 200,
                                InteractionHand.MAIN_HAND, 3, armature.get().sword,
                                SWORD)
                ).addEvents(
                        TDEEventUtils.simpleCameraShake(90, 25, 10.0F, 0.4f, 5.0f),
                        TDEEventUtils.createSimpleFxEvent(90,"photon:soulfire/soulfire_1_boom",armature.get().hand_L,new Vec3f(0,0.5,0), 20, false),
                        TDEEventUtils.simpleSound(90, SoundEvents.f_11936_,5.0f,1.0f),
                        TDEEventUtils.simpleSound(90, SoundEvents.f_11874_,5.0f,1.0f),
                        TDEEventUtils.fxTrail(0,90,armature.get().hand_L,new Vec3(0,0.5,0),new Vec3(0,0.5,0),3f,1,"photon:soulfire/soulfire_1",0),
                        AnimationEvent.InTimeEvent.create(1.0f, (entitypatch, animation, params) -> entitypatch.getOriginal().m_5634_(entitypatch.getOriginal().m_21233_() * 0.2f), AnimationEvent.Side.SERVER))
        );
        // Three ground splits at 80, 120 and 160 use rising floats of 4f, 6f and 8f. Each is
        // paired with a hand_L charge effect 40 earlier, at 40, 80 and 120. After that come a
        // sound at 180, chaseToTarget from 185 to 300, a camera shake at 300 and the largest
        // shakewave at 310.
        B1_SKILL_7 = builder.nextAccessor(
                "boss/b1/b1_skill_7",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.5F,
                        TDEAnimationUtils.createSimplePhase(0, 0, 105,
                                InteractionHand.MAIN_HAND, 4, armature.get().sword,
                                SWORD)
                ).addEvents(
                        TDEEventUtils.simpleGroundSplit(80,0.0,0.0,0.0,0.0,4f,6),
                        TDEEventUtils.simpleGroundSplit(120,0.0,0.0,0.0,0.0,6f,6),
                        TDEEventUtils.simpleGroundSplit(160,0.0,0.0,0.0,0.0,8f,6),
                        TDEEventUtils.createSimpleFxEvent(40,"photon:b1/b1_charge_2",armature.get().hand_L,new Vec3f(0,0.5,0), 30, true),
                        TDEEventUtils.createSimpleFxEvent(80,"photon:b1/b1_charge_2",armature.get().hand_L,new Vec3f(0,0.5,0), 30, true),
                        TDEEventUtils.createSimpleFxEvent(120,"photon:b1/b1_charge_2",armature.get().hand_L,new Vec3f(0,0.5,0), 30, true),
                        TDEEventUtils.simpleFXGroundSplit(310,"photon:b1/b1_shakewave",60,1.0,0,0,0,14.0f,10),
                        TDEEventUtils.simpleSound(180, EpicFightSounds.ENTITY_MOVE.get(),5.0f,1.0f),
                        TDEEventUtils.chaseToTarget(185,300,1.0f,3.0f),
                        TDEEventUtils.simpleCameraShake(300, 60, 180.0F, 0.5f, 120.0f)
                )
        );
        // Ten ground splits fire every 20 from 60 to 240. Each float grows by 1f per step, so the
        // split at 60 passes 1f and the split at 140 passes 5f. A camera shake starts with the
        // first split, and the mouth effect runs from 65 to 270.
        NEXT = builder.nextAccessor(
                "boss/b1/b1_next",
                (accessor) -> new TDEEnemyAttackAnimation(
                        0.1F,
                        accessor,
                        armature,
                        1.0F,
                        1.5F,
                        TDEAnimationUtils.createSimplePhase(0, 0, 380,
                                InteractionHand.MAIN_HAND, 4, armature.get().sword,
                                SWORD)
                ).addEvents(
                        TDEEventUtils.simpleGroundSplit(60,0.0,0.0,0.0,0.0,1f,6),
                        TDEEventUtils.simpleGroundSplit(80,0.0,0.0,0.0,0.0,2f,6),
                        TDEEventUtils.simpleGroundSplit(100,0.0,0.0,0.0,0.0,3f,6),
                        TDEEventUtils.simpleGroundSplit(120,0.0,0.0,0.0,0.0,4f,6),
                        TDEEventUtils.simpleGroundSplit(140,0.0,0.0,0.0,0.0,5f,6),
                        TDEEventUtils.simpleGroundSplit(160,0.0,0.0,0.0,0.0,6f,6),
                        TDEEventUtils.simpleGroundSplit(180,0.0,0.0,0.0,0.0,7f,6),
                        TDEEventUtils.simpleGroundSplit(200,0.0,0.0,0.0,0.0,8f,6),
                        TDEEventUtils.simpleGroundSplit(220,0.0,0.0,0.0,0.0,9f,6),
                        TDEEventUtils.simpleGroundSplit(240,0.0,0.0,0.0,0.0,10f,6),
                        TDEEventUtils.simpleCameraShake(60, 180, 50.0F, 0.8f, 120.0f),
                        TDEEventUtils.createTimeFxEvent(65,270,"photon:b1/b1_next_1",armature.get().searchJointByName("mouth"),Vec3f.ZERO, 5, false),
                        AnimationEvent.InPeriodEvent.create(1.0f,4.0f, (entitypatch, animation, params) -> {
                            // Same periodic fireball spawner as B1_SKILL_4, but its window runs
                            // from 1.0f to 4.0f, so it can spawn more fireballs.
                            LivingEntity entity = entitypatch.getOriginal();
                            Vec3 pos = entity.m_20318_(0.0f);
                            // Spawning is again limited to calls where f_19797_ is divisible by 5.
                            if (entity.f_19797_ % 5 == 0){
                                // The target lies within 5 on each horizontal coordinate and 5
                                // above the entity, the same as B1_SKILL_4.
                                Vec3 target = new Vec3(pos.f_82479_+(Math.random()-0.5)*10, pos.f_82480_ + 5, pos.f_82481_+(Math.random()-0.5)*10);
                                SoulFireBallEntity soulFireBallEntity = new SoulFireBallEntity(TDEEntities.SOUL_FIRE_BALL.get(), entity, target, entity.m_9236_());
                                // Fireballs leave from the chest joint, which is looked up by name
                                // on every spawn.
                                soulFireBallEntity.m_146884_(TDEAnimationUtils.getJointWorldPos(entitypatch,armature.get().searchJointByName("chest")));
                                entity.m_9236_().m_7967_(soulFireBallEntity);
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.InTimeEvent.create(4.0f,(entitypatch, animation, params) -> {
                            // Runs at 4.0f, the same moment the periodic spawner's window closes.
                            // Unlike the other inline events, it runs on both logical sides.
                            LivingEntity entity = entitypatch.getOriginal();
                            // The pattern match skips any entity that is not a B1Entity, so
                            // playing this animation on another type does not change its level or
                            // energy.
                            if (entity instanceof B1Entity b1Entity) {
                                // setLevel(2) runs before addEnergy, so the energy is added once
                                // the entity already reports level 2.
                                b1Entity.setLevel(2);
                                b1Entity.addEnergy(66666666f);
                            }
                        }, AnimationEvent.Side.BOTH)


                )
        );
    }









}
