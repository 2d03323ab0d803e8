/*
 * Registers the animations of one enemy type with Epic Fight's animation builder and keeps them in
 * public static accessors for other code to read. The armature, weapon joint and weapon collider
 * are built once, when the class is initialized. buildAnimations then fills each accessor from a
 * resource path derived from PATH. The accessors stay null until buildAnimations has run, so the
 * animator setup in E1_2Patch, which reads them, depends on that order.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_2;

import com.zalnevo.tde.epicfight.animations.TDEAttackAnimation;
import com.zalnevo.tde.epicfight.animations.TDEEnemyAttackAnimation;
import com.zalnevo.tde.epicfight.animations.TDEKnockDownAnimation;
import com.zalnevo.tde.epicfight.animations.TDEMovementAnimation;
import com.zalnevo.tde.util.TDEAnimationUtils;
import com.zalnevo.tde.util.TDEEventUtils;

import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.gameasset.Armatures;

public class E1_2Animations {
    private static final String ID = "2";
    private static final String GROUP = "e1";
    /**
     * NAME evaluates to "e1_2" and PATH to "enemy/e1/2/e1_2", so the IDLE accessor below is
     * registered under "enemy/e1/2/e1_2_idle".
     */
    private static final String NAME = GROUP + "_" + ID;
    private static final String PATH = "enemy/" + GROUP + "/" + ID + "/" + NAME;
    private static final Armatures.ArmatureAccessor<Armature> ARMATURE = Armatures.ArmatureAccessor.create("tde", "entity/enemy/e1_2", Armature::new);
    private static final Collider WEAPON = new MultiOBBCollider(8, 1, 1, 0.3f, 0f, 0f, 0f);
    /**
     * This is resolved from ARMATURE during static initialization. It works only because ARMATURE
     * is declared above it: Java initializes static fields in textual order, so swapping these
     * lines would read ARMATURE while it is still null.
     */
    private static final Joint WEAPONJOINT = ARMATURE.get().searchJointByName("weapon");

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
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> SKILL;

    public static void buildAnimations(AnimationManager.AnimationBuilder builder) {
        // This collider is built on each call and used only by SKILL. Every size argument is
        // larger than WEAPON's (12 against 8, 1.5 against 1, 0.8 against 0.3), and its last
        // argument is -0.2 where WEAPON's is 0.
        Collider skill = new MultiOBBCollider(12, 1.5, 1.5, 0.8, 0, 0, -0.2);
        // Each nextAccessor call pairs a path suffix with a factory lambda that receives the
        // builder b. Only IDLE and WALK pass the boolean true; every other animation here uses a
        // constructor without it.
        IDLE = builder.nextAccessor(PATH + "_idle", b -> new StaticAnimation(0.15F, true, b, ARMATURE));
        WALK = builder.nextAccessor(PATH + "_walk", b -> new TDEMovementAnimation(0.15f, true, b, ARMATURE, 1.5f));

        HIT_R = builder.nextAccessor(PATH + "_hit_r", b -> new ActionAnimation(0.15F, b, ARMATURE));
        HIT_L = builder.nextAccessor(PATH + "_hit_l", b -> new ActionAnimation(0.15F, b, ARMATURE));
        HIT_M = builder.nextAccessor(PATH + "_hit_m", b -> new ActionAnimation(0.15F, b, ARMATURE));
        KNOCKDOWN = builder.nextAccessor(PATH + "_knockdown", b -> new TDEKnockDownAnimation(0.15F, b, ARMATURE));
        KNOCKFLY = builder.nextAccessor(PATH + "_knockfly", b -> new ActionAnimation(0.15F, b, ARMATURE));

        // The two combo halves share the weapon joint and collider. Their phases differ only in
        // the first and third numbers: 32 and 55 here against 30 and 60 in ATK_1_2.
        ATK_1_1 = builder.nextAccessor(PATH + "_atk_1_1", b -> new TDEEnemyAttackAnimation(0.1f, b, ARMATURE, 1f, 2f,
                TDEAnimationUtils.createSimplePhase(32, 40, 55, InteractionHand.MAIN_HAND, 2, WEAPONJOINT, WEAPON)));

        ATK_1_2 = builder.nextAccessor(PATH + "_atk_1_2", b -> new TDEEnemyAttackAnimation(0.1f, b, ARMATURE, 1f, 2f,
                TDEAnimationUtils.createSimplePhase(30, 40, 60, InteractionHand.MAIN_HAND, 2, WEAPONJOINT, WEAPON)));

        // The ground-split event is placed at 51, the same value as this phase's second number.
        // ATK_2 also passes 3 where the other phases pass 2, and 3f where the combo halves pass
        // 2f.
        ATK_2 = builder.nextAccessor(PATH + "_atk_2", b -> (new TDEEnemyAttackAnimation(0.1f, b, ARMATURE, 1f, 3f,
                TDEAnimationUtils.createSimplePhase(45, 51, 120, InteractionHand.MAIN_HAND, 3, WEAPONJOINT, WEAPON)))
                .addEvents(TDEEventUtils.simpleGroundSplit(51, 1.0, 0, 0, 0, 2.0F))

        );

        // The two addState calls follow newTimePair(0f, 20f), so unlocked movement and turning
        // attach to that window. The chase event then runs from 30 to 400 and the hurt event from
        // 30 to 380, both inside the phase's 0 to 400 span.
        SKILL = builder.nextAccessor(PATH + "_skill", b -> (new TDEEnemyAttackAnimation(0.1f, b, ARMATURE, 1f, 1.5f,
                TDEAnimationUtils.createSimplePhase(0, 0, 400, InteractionHand.MAIN_HAND, 2, WEAPONJOINT, skill)))
                .newTimePair(0f, 20f)
                .addState(EntityState.MOVEMENT_LOCKED, false)
                .addState(EntityState.TURNING_LOCKED, false)
                .addEvents(
                        TDEEventUtils.chaseToTarget(30, 400, 0.5f, 2.5f),
                        TDEEventUtils.hurtNearTarget(30, 380, 6, 2, 12, 2.0F)
                )

        );
    }
}
