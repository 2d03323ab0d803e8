/*
 * Registers the animation set for one enemy variant, building its asset paths from the group and
 * id constants and filling the public static accessor fields. buildAnimations must run with a
 * builder before those fields are used, since each stays null until then. Every attack shares one
 * collider and the two axe joints looked up on the armature. Each attack pairs per-joint phases
 * from TDEAnimationUtils with timed events from TDEEventUtils, such as particle trails and energy
 * costs.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_1;

import com.zalnevo.tde.epicfight.animations.TDEEnemyAttackAnimation;
import com.zalnevo.tde.epicfight.animations.TDEKnockDownAnimation;
import com.zalnevo.tde.epicfight.animations.TDEMovementAnimation;
import com.zalnevo.tde.util.TDEAnimationUtils;
import com.zalnevo.tde.util.TDEEventUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;

public class E1_1Animations {
    /**
     * With these values NAME is "e1_1" and PATH is "enemy/e1/1/e1_1", so IDLE below resolves to
     * "enemy/e1/1/e1_1_idle".
     */
    private static final String ID = "1",GROUP = "e1",NAME = GROUP + "_" + ID,PATH = "enemy/" + GROUP + "/" + ID + "/" + NAME;
    /**
     * The armature is loaded from "entity/enemy/e1_1" in the "tde" namespace and built with
     * Armature::new.
     */
    private static final Armatures.ArmatureAccessor<Armature> ARMATURE = Armatures.ArmatureAccessor.create("tde", "entity/enemy/" + NAME, Armature::new);
    /**
     * This one collider instance is captured by every phase below, on both axe joints.
     */
    private static final Collider WEAPON = new MultiOBBCollider(8, 0.4, 0.8, 1.0, 0, 1.8, 0.4);
    /**
     * ARMATURE.get() is called during static initialisation, so the armature must be resolvable
     * when this class is first loaded. Each joint is looked up once and reused by all phases and
     * trails.
     */
    private static final Joint WEAPONJOINT_R = ARMATURE.get().searchJointByName("axe_R");
    private static final Joint WEAPONJOINT_L = ARMATURE.get().searchJointByName("axe_L");

    /**
     * Stays null until buildAnimations assigns it.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> IDLE;
    public static AnimationManager.AnimationAccessor<TDEMovementAnimation> WALK;
    public static AnimationManager.AnimationAccessor<StaticAnimation> WONDER_R,WONDER_L;
    public static AnimationManager.AnimationAccessor<ActionAnimation> HIT_R,HIT_L,HIT_M;
    public static AnimationManager.AnimationAccessor<TDEKnockDownAnimation> KNOCKDOWN;
    public static AnimationManager.AnimationAccessor<ActionAnimation> KNOCKFLY;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_1_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_1_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_2_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_2_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_3_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_3_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_4;

    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> SKILL;
    /**
     * Each nextAccessor call pairs a path with a factory lambda. The lambdas capture ARMATURE,
     * WEAPON and the joints, which static initialisation has already set before any static method
     * here can run.
     */
    public static void buildAnimations(AnimationManager.AnimationBuilder builder) {
        // The true flag makes the idle animation repeat. The non-attack animations all pass 0.15F
        // where the attacks pass 0.1F.
        IDLE = builder.nextAccessor(PATH + "_idle", accessor -> new StaticAnimation(0.15F, true, accessor, ARMATURE));
        WALK = builder.nextAccessor(PATH+"_walk", accessor -> new TDEMovementAnimation(0.15F , true, accessor, ARMATURE, 1.5F));
        // The three hit reactions share one form and differ only in their path suffix.
        HIT_R = builder.nextAccessor(PATH+"_hit_r", accessor -> new ActionAnimation(0.15F, accessor, ARMATURE));
        HIT_L = builder.nextAccessor(PATH+"_hit_l", accessor -> new ActionAnimation(0.15F, accessor, ARMATURE));
        HIT_M = builder.nextAccessor(PATH+"_hit_m", accessor -> new ActionAnimation(0.15F, accessor, ARMATURE));
        KNOCKDOWN = builder.nextAccessor(PATH+"_knockdown", accessor -> new TDEKnockDownAnimation(0.15F, accessor, ARMATURE));
        KNOCKFLY = builder.nextAccessor(PATH+"_knockfly", accessor -> new ActionAnimation(0.15F, accessor, ARMATURE));
        // Each axe gets its own phase: the left opens at 40 and the right at 42. Each particle
        // trail spans the same window as its phase, 40 to 54 or 42 to 54, and the cost event also
        // sits at 40.
        ATK_1_1 = builder.nextAccessor(PATH+"_atk_1_1", accessor -> new TDEEnemyAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.0F,
                TDEAnimationUtils.createSimplePhase(40,54,80,InteractionHand.MAIN_HAND,3,WEAPONJOINT_L, WEAPON),
                TDEAnimationUtils.createSimplePhase(42,54,80,InteractionHand.MAIN_HAND,3,WEAPONJOINT_R, WEAPON))
                .addEvents(
                        TDEEventUtils.particleTrail(40,54,WEAPONJOINT_L,new Vec3(0,0.8,0),new Vec3(0,2.1,0),8,8,ParticleTypes.f_123755_,0.1f),
                        TDEEventUtils.particleTrail(42,54,WEAPONJOINT_R,new Vec3(0,0.8,0),new Vec3(0,2.1,0),8,8,ParticleTypes.f_123755_,0.1f),
                        TDEEventUtils.costEnergyEvent(40,20)
                )
        );
        // Both axes share the 55, 60, 130 timing. The ground split fires at 60, matching the
        // second phase value, while the trails run on to 70.
        ATK_1_2 = builder.nextAccessor(PATH+"_atk_1_2", accessor -> new TDEEnemyAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.5F,
                TDEAnimationUtils.createSimplePhase(55,60,130,InteractionHand.MAIN_HAND,4,WEAPONJOINT_R,WEAPON),
                TDEAnimationUtils.createSimplePhase(55,60,130,InteractionHand.MAIN_HAND,4,WEAPONJOINT_L,WEAPON))
                .addEvents(
                        TDEEventUtils.simpleGroundSplit(60,2D,0,0,0,3),
                        TDEEventUtils.particleTrail(55,70,WEAPONJOINT_L,new Vec3(0,0.8,0),new Vec3(0,2.1,0),8,8,ParticleTypes.f_123755_,0.1f),
                        TDEEventUtils.particleTrail(55,70,WEAPONJOINT_R,new Vec3(0,0.8,0),new Vec3(0,2.1,0),8,8,ParticleTypes.f_123755_,0.1f),
                        TDEEventUtils.costEnergyEvent(55,30)
                )
        );
        // Uses a single phase on the left joint, with the trail covering the phase window 55 to
        // 65.
        ATK_2_1 = builder.nextAccessor(PATH+"_atk_2_1", accessor -> new TDEEnemyAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.2F,
                TDEAnimationUtils.createSimplePhase(55,65,85,InteractionHand.MAIN_HAND,3,WEAPONJOINT_L,WEAPON)
                ).addEvents(
                        TDEEventUtils.particleTrail(55,65,WEAPONJOINT_L,new Vec3(0,0.8,0),new Vec3(0,2.1,0),8,8,ParticleTypes.f_123755_,0.1f),
                        TDEEventUtils.costEnergyEvent(55,20)
                )
        );
        // Right-joint counterpart of ATK_2_1 with its own timings. Here the trail and the cost
        // start at 50, two before the phase opens at 52.
        ATK_2_2 = builder.nextAccessor(PATH+"_atk_2_2", accessor -> new TDEEnemyAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.2F,
                TDEAnimationUtils.createSimplePhase(52,64,85,InteractionHand.MAIN_HAND,3,WEAPONJOINT_R,WEAPON)
        ).addEvents(
                TDEEventUtils.particleTrail(50,65,WEAPONJOINT_R,new Vec3(0,0.8,0),new Vec3(0,2.1,0),8,8,ParticleTypes.f_123755_,0.1f),
                TDEEventUtils.costEnergyEvent(50,10)
        ));
        // The ground split at 56 falls on the phase's second value, while the trail starts
        // earlier, at 50.
        ATK_3_1 = builder.nextAccessor(PATH+"_atk_3_1", accessor -> new TDEEnemyAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.5F,
                TDEAnimationUtils.createSimplePhase(53,56,110,InteractionHand.MAIN_HAND,4,WEAPONJOINT_L,WEAPON)
                ).addEvents(
                        TDEEventUtils.simpleGroundSplit(56,3.5D,0,0,0,2),
                        TDEEventUtils.particleTrail(50,56,WEAPONJOINT_L,new Vec3(0,0.8,0),new Vec3(0,2.1,0),8,8,ParticleTypes.f_123755_,0.1f),
                        TDEEventUtils.costEnergyEvent(50,20)
                )
        );
        ATK_3_2 = builder.nextAccessor(PATH+"_atk_3_2", accessor -> new TDEEnemyAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.0F,
                TDEAnimationUtils.createSimplePhase(54,60,95,InteractionHand.MAIN_HAND,3,WEAPONJOINT_R,WEAPON)
        ).addEvents(
                TDEEventUtils.particleTrail(52,60,WEAPONJOINT_R,new Vec3(0,0.8,0),new Vec3(0,2.1,0),8,8,ParticleTypes.f_123755_,0.1f),
                TDEEventUtils.costEnergyEvent(52,20)
        ));
        // ATK_4 has no particle trail. Its phase starts with 0, 0, and the ground split at 40
        // comes after the cost event at 35.
        ATK_4 = builder.nextAccessor(PATH+"_atk_4", accessor -> new TDEEnemyAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.5F,
                TDEAnimationUtils.createSimplePhase(0,0,70,InteractionHand.MAIN_HAND,3,WEAPONJOINT_R,WEAPON)
                ).addEvents(
                        TDEEventUtils.simpleGroundSplit(40,1.3F,0,0,0,3),
                        TDEEventUtils.costEnergyEvent(35,15)
                )
        );
        // SKILL has the longest timeline. The sound, a small ground split and the cost all fire at
        // 47, and chaseToTarget runs from 50 to 100. Trails run on both joints from 50 to 110, and
        // a larger ground split fires at 110, where both phases reach their second value.
        SKILL = builder.nextAccessor(PATH+"_skill", accessor -> new TDEEnemyAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.5F,
                TDEAnimationUtils.createSimplePhase(106,110,190,InteractionHand.MAIN_HAND,5,WEAPONJOINT_R,WEAPON),
                TDEAnimationUtils.createSimplePhase(106,110,190,InteractionHand.MAIN_HAND,5,WEAPONJOINT_L,WEAPON)
        ).addEvents(
                TDEEventUtils.simpleGroundSplit(110,3.5D,0,0,0,5),
                TDEEventUtils.particleTrail(50,110,WEAPONJOINT_R,new Vec3(0,0.8,0),new Vec3(0,2.1,0),8,8,ParticleTypes.f_123755_,0.1f),
                TDEEventUtils.particleTrail(50,110,WEAPONJOINT_L,new Vec3(0,0.8,0),new Vec3(0,2.1,0),8,8,ParticleTypes.f_123755_,0.1f),
                TDEEventUtils.simpleSound(47, EpicFightSounds.ENTITY_MOVE.get(), 5.0F, 1.0F),
                TDEEventUtils.simpleGroundSplit(47,0,0,0,0,2),
                TDEEventUtils.chaseToTarget(50,100,0.5F,4),
                TDEEventUtils.costEnergyEvent(47,50)
        ));
    }

}
