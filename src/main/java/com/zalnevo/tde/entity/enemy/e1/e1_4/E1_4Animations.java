/*
 * Registers the e1_4 enemy's animations with an Epic Fight animation builder and exposes each one
 * as a public static accessor. Asset keys are built from the group and id constants. The armature
 * and its two weapon joints are resolved when the class initializes. buildAnimations must run
 * before any accessor is read, because every accessor field stays null until then. The attack
 * animations attach hit phases that use one shared weapon collider on the right or left weapon
 * joint.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_4;

import com.zalnevo.tde.epicfight.animations.TDEEnemyAttackAnimation;
import com.zalnevo.tde.epicfight.animations.TDEKnockDownAnimation;
import com.zalnevo.tde.epicfight.animations.TDEMovementAnimation;

import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.gameasset.Armatures.ArmatureAccessor;

import static com.zalnevo.tde.util.TDEAnimationUtils.createSimplePhase;

/**
 * Holds no instance state; the static fields set by buildAnimations are the class's only output.
 */
public class E1_4Animations {

    private static final String ID = "4";
    private static final String GROUP = "e1";
    /**
     * With GROUP "e1" and ID "4", NAME becomes "e1_4".
     */
    private static final String NAME  =  GROUP + "_" + ID;
    /**
     * Gives "enemy/e1/4/e1_4", so IDLE is registered under "enemy/e1/4/e1_4_idle" and every other
     * animation adds its own suffix the same way.
     */
    private static final String PATH = "enemy/" + GROUP + "/" + ID + "/" + NAME;

    /**
     * Points at "entity/enemy/e1_4" in the "tde" namespace and creates it with Armature::new.
     */
    private static final ArmatureAccessor<Armature> ARMATURE = ArmatureAccessor.create("tde", "entity/enemy/" + NAME, Armature::new);
    /**
     * One collider instance is shared by every attack phase below, on both weapon joints.
     */
    private static final Collider WEAPON = new MultiOBBCollider(8, 0.1, 1, 0.4F, 0.0, 0.7, 0.0);

    /**
     * ARMATURE.get() runs in the static initializer, so loading this class already requires the
     * armature asset. Both joints are looked up once by name and reused in every phase.
     */
    private static final Joint WEAPONJOINT_R = ARMATURE.get().searchJointByName("weapon_R");
    private static final Joint WEAPONJOINT_L = ARMATURE.get().searchJointByName("weapon_L");

    /**
     * These fields are public, mutable and null until buildAnimations assigns them. E1_4Patch
     * reads them for living motions, hit reactions, knockdown and knock-fly.
     */
    public static AnimationAccessor<StaticAnimation> IDLE;
    public static AnimationAccessor<TDEMovementAnimation> WALK;
    public static AnimationAccessor<StaticAnimation> WONDER_R;
    public static AnimationAccessor<StaticAnimation> WONDER_L;
    public static AnimationAccessor<ActionAnimation> HIT_R;
    public static AnimationAccessor<ActionAnimation> HIT_L;
    public static AnimationAccessor<ActionAnimation> HIT_M;
    public static AnimationAccessor<TDEKnockDownAnimation> KNOCKDOWN;
    public static AnimationAccessor<ActionAnimation> KNOCKFLY;

    public static AnimationAccessor<TDEEnemyAttackAnimation> ATK_1_1;
    public static AnimationAccessor<TDEEnemyAttackAnimation> ATK_1_2;
    public static AnimationAccessor<TDEEnemyAttackAnimation> ATK_2_1;
    public static AnimationAccessor<TDEEnemyAttackAnimation> ATK_2_2;
    public static AnimationAccessor<TDEEnemyAttackAnimation> SKILL;


    /**
     * Each nextAccessor call registers a key and a factory lambda that receives the resulting
     * accessor. The animation objects are therefore created through the builder, not eagerly here.
     */
    public static void buildAnimations(AnimationManager.AnimationBuilder builder) {
        Collider body = new MultiOBBCollider(12,1.5,1.5,0.8,0,0,-0.2);

        // Uses a 0.15 transition and is set to repeat, so idle loops until another motion replaces
        // it.
        IDLE = builder.nextAccessor(PATH + "_idle", (accessor) ->
            new StaticAnimation(0.15F, true, accessor, ARMATURE));

        // The same 0.15 transition and repeat flag as idle, plus a TDE-specific 1.5f argument.
        WALK = builder.nextAccessor(PATH + "_walk", (accessor) ->
            new TDEMovementAnimation(0.15F, true, accessor, ARMATURE, 1.5f));


        // The wander poses blend in faster (0.1) than idle and walk, and they also repeat.
        WONDER_R = builder.nextAccessor(PATH + "_wonder_r", (accessor) ->
            new StaticAnimation(0.1F, true, accessor, ARMATURE));

        WONDER_L = builder.nextAccessor(PATH + "_wonder_l", (accessor) ->
            new StaticAnimation(0.1F, true, accessor, ARMATURE));

        // Hit reactions are non-repeating ActionAnimations with a 0.15 transition. HIT_M also
        // serves as the death motion in E1_4Patch.
        HIT_R = builder.nextAccessor(PATH + "_hit_r", (accessor) ->
            new ActionAnimation(0.15F,accessor, ARMATURE));

        HIT_L = builder.nextAccessor(PATH + "_hit_l", (accessor) ->
            new ActionAnimation(0.15F,accessor, ARMATURE));

        HIT_M = builder.nextAccessor(PATH + "_hit_m", (accessor) ->
            new ActionAnimation(0.15F,accessor, ARMATURE));

        // Uses the TDE knockdown type. E1_4Patch returns this accessor from getKnockdownAnimation.
        KNOCKDOWN = builder.nextAccessor(PATH + "_knockdown", (accessor) ->
            new TDEKnockDownAnimation(0.15F,accessor,ARMATURE));

        KNOCKFLY = builder.nextAccessor(PATH + "_knockfly", (accessor) ->
                new ActionAnimation(0.15F,accessor, ARMATURE));

        // Two phases in order: the right weapon joint with (30, 40, 55), then the left with (58,
        // 65, 85). Every value of the second phase is above the first phase's last value of 55.
        ATK_1_1 = builder.nextAccessor(PATH + "_atk_1_1", (accessor) ->
                new TDEEnemyAttackAnimation(0.10F,accessor,ARMATURE,1,1,
                        createSimplePhase(30,40,55,InteractionHand.MAIN_HAND,2, WEAPONJOINT_R, WEAPON),
                        createSimplePhase(58,65,85,InteractionHand.MAIN_HAND,2, WEAPONJOINT_L, WEAPON)
                ));
        //生成带有攻击判定的攻击动画

        ATK_1_2 = builder.nextAccessor(PATH + "_atk_1_2", (accessor) ->
                new TDEEnemyAttackAnimation(0.10F,accessor,ARMATURE,1,1,
                        createSimplePhase(40,45,65,InteractionHand.MAIN_HAND,2, WEAPONJOINT_R, WEAPON),
                        createSimplePhase(40,45,65,InteractionHand.MAIN_HAND,2, WEAPONJOINT_L, WEAPON)
                ));

        // Both joints get identical phase values here and in ATK_2_2, and both use 3 where the
        // ATK_1 phases use 2.
        ATK_2_1 = builder.nextAccessor(PATH + "_atk_2_1", (accessor) ->
                new TDEEnemyAttackAnimation(0.10F,accessor,ARMATURE,1,1,
                        createSimplePhase(30,40,55,InteractionHand.MAIN_HAND,3, WEAPONJOINT_R, WEAPON),
                        createSimplePhase(30,40,55,InteractionHand.MAIN_HAND,3, WEAPONJOINT_L, WEAPON)
                ));

        ATK_2_2 = builder.nextAccessor(PATH + "_atk_2_2", (accessor) ->
                new TDEEnemyAttackAnimation(0.10F,accessor,ARMATURE,1,1,
                        createSimplePhase(25,35,55,InteractionHand.MAIN_HAND,3, WEAPONJOINT_R, WEAPON),
                        createSimplePhase(25,35,55,InteractionHand.MAIN_HAND,3, WEAPONJOINT_L, WEAPON)
                ));

        // The left-joint values (56, 65, 80) are shifted later than the right ones (45, 55, 65).
        SKILL = builder.nextAccessor(PATH + "_skill", (accessor) ->
                new TDEEnemyAttackAnimation(0.10F,accessor,ARMATURE,1,1,
                        createSimplePhase(45,55,65,InteractionHand.MAIN_HAND,3, WEAPONJOINT_R, WEAPON),
                        createSimplePhase(56,65,80,InteractionHand.MAIN_HAND,3, WEAPONJOINT_L, WEAPON)
                ));



    }
}
