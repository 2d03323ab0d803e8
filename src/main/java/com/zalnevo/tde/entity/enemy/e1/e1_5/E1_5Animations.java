/*
 * Registers the animation set for the e1_5 enemy. Resource paths come from constant group and id
 * strings, and the armature, weapon collider and right weapon joint are shared statics.
 * buildAnimations fills the public accessor fields through an AnimationManager.AnimationBuilder,
 * so they hold null until it has run. The attack animations are TDEEnemyAttackAnimation instances
 * whose phases are built by TDEAnimationUtils.createSimplePhase on the main hand against that
 * joint.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_5;

import com.zalnevo.tde.epicfight.animations.TDEAttackAnimation;
import com.zalnevo.tde.epicfight.animations.TDEEnemyAttackAnimation;
import com.zalnevo.tde.epicfight.animations.TDEKnockDownAnimation;
import com.zalnevo.tde.epicfight.animations.TDEMovementAnimation;
import com.zalnevo.tde.util.TDEAnimationUtils;

import java.util.function.Function;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.gameasset.Armatures;

public class E1_5Animations {

    private static final String ID = "5";
    private static final String GROUP = "e1";
    private static final String NAME = GROUP+"_"+ID;
    /**
     * PATH evaluates to "enemy/e1/5/e1_5". Each accessor appends a suffix to it, so IDLE is keyed
     * "enemy/e1/5/e1_5_idle" and ATK_1 "enemy/e1/5/e1_5_atk_1".
     */
    private static final String PATH = "enemy/"+GROUP+"/"+ID+"/"+NAME;

    /**
     * Loads the armature from tde's entity/enemy/e1_5 using the plain Armature constructor.
     */
    private static final Armatures.ArmatureAccessor<Armature> ARMATURE = Armatures.ArmatureAccessor.create("tde", "entity/enemy/e1_5", Armature::new);
    private static final Collider WEAPON = new MultiOBBCollider(8, 0.1,0.5,0.2F,0.0,0.7,0.0);
    /**
     * Resolved in the static initializer by calling ARMATURE.get(), so the armature must be
     * loadable when this class is first initialized. Every attack phase below uses this joint.
     */
    private static final Joint WEAPONJOINT_R = ARMATURE.get().searchJointByName("weapon_R");

    public static AnimationManager.AnimationAccessor<StaticAnimation> IDLE;
    public static AnimationManager.AnimationAccessor<TDEMovementAnimation> WALK;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BLOCK;
    public static AnimationManager.AnimationAccessor<ActionAnimation> BLOCK_HIT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> WONDER_R,WONDER_L;
    public static AnimationManager.AnimationAccessor<ActionAnimation> HIT_R,HIT_L,HIT_M;
    public static AnimationManager.AnimationAccessor<TDEKnockDownAnimation> KNOCKDOWN;
    public static AnimationManager.AnimationAccessor<ActionAnimation> KNOCKFLY;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_1,ATK_2,ATK_3;

    /**
     * Must run before any public accessor field is read, since this is the only place they are
     * assigned.
     */
    public static void buildAnimations(AnimationManager.AnimationBuilder builder){
        Collider blockCollider = new MultiOBBCollider(12,1.5,1.5,0.8,0.0,0.0,-0.2);
        IDLE = builder.nextAccessor(PATH+"_idle", accessor -> new StaticAnimation(0.15F, true, accessor, ARMATURE));
        WALK = builder.nextAccessor(PATH+"_walk", accessor -> new TDEMovementAnimation(0.15F, true, accessor, ARMATURE, 1.5F));
        // While the time pair 0 to 10 applies, the ATTACK_RESULT state maps every DamageSource to
        // BLOCKED, whatever the source.
        BLOCK = builder.nextAccessor(PATH+"_block", accessor -> new StaticAnimation(0.15F, true, accessor, ARMATURE).newTimePair(0.0F, 10.0F).addState(EntityState.ATTACK_RESULT, (Function<DamageSource, AttackResult.ResultType>) damagesource -> AttackResult.ResultType.BLOCKED));
        BLOCK_HIT = builder.nextAccessor(PATH+"_block_hit", accessor -> new ActionAnimation(0.1F, accessor, ARMATURE));
        WONDER_R = builder.nextAccessor(PATH+"_wonder_r", accessor -> new StaticAnimation(0.1F, true, accessor, ARMATURE));
        HIT_R = builder.nextAccessor(PATH+"_hit_r", accessor -> new ActionAnimation(0.15F, accessor, ARMATURE));
        HIT_L = builder.nextAccessor(PATH+"_hit_l", accessor -> new ActionAnimation(0.15F, accessor, ARMATURE));
        HIT_M = builder.nextAccessor(PATH+"_hit_m", accessor -> new ActionAnimation(0.15F, accessor, ARMATURE));
        KNOCKDOWN = builder.nextAccessor(PATH+"_knockdown", accessor -> new TDEKnockDownAnimation(0.15F, accessor, ARMATURE));
        KNOCKFLY = builder.nextAccessor(PATH+"_knockfly", accessor -> new ActionAnimation(0.15F, accessor, ARMATURE));
        // ATK_1 lists two phases in order, built with (30,40,55) and (65,75,95). Both use the main
        // hand, the right weapon joint and the shared WEAPON collider.
        ATK_1 = builder.nextAccessor(PATH+"_atk_1", acc -> new TDEEnemyAttackAnimation(0.1f,acc,ARMATURE,1,1,
                new TDEAttackAnimation.TDEPhase[]{
                TDEAnimationUtils.createSimplePhase(30,40,55, InteractionHand.MAIN_HAND, 2, WEAPONJOINT_R,WEAPON),
                TDEAnimationUtils.createSimplePhase(65,75,95, InteractionHand.MAIN_HAND, 2, WEAPONJOINT_R,WEAPON)}));
        // ATK_2 and ATK_3 each have a single phase. They differ only in their createSimplePhase
        // numbers: 30,35,55 for ATK_2 and 30,40,60 for ATK_3.
        ATK_2 = builder.nextAccessor(PATH+"_atk_2", acc -> new TDEEnemyAttackAnimation(0.1f,acc,ARMATURE,1,1,
                new TDEAttackAnimation.TDEPhase[]{
                TDEAnimationUtils.createSimplePhase(30,35,55, InteractionHand.MAIN_HAND, 2, WEAPONJOINT_R,WEAPON)}
                ));
        ATK_3 = builder.nextAccessor(PATH+"_atk_3", acc -> new TDEEnemyAttackAnimation(0.1f,acc,ARMATURE,1,1,
                new TDEAttackAnimation.TDEPhase[]{
                TDEAnimationUtils.createSimplePhase(30,40,60, InteractionHand.MAIN_HAND, 2, WEAPONJOINT_R,WEAPON)}));

    }


}
