/*
 * Registers the animation set of one enemy model: idle and walk loops, two WONDER loops, three
 * directional hit reactions, a knockdown, a knockfly, two melee attacks and a ranged skill. The
 * constants build the resource path and the armature accessor from the group and id, and every
 * animation is bound to that armature. buildAnimations must run through an animation builder
 * before any public accessor field is read, because those fields stay null until it assigns them.
 * The two melee attacks hit with box colliders attached to the right or left weapon joint. The
 * skill turns toward the target and, on the server, fires one arrow from the right weapon joint
 * toward the target's eye height.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_6;

import com.zalnevo.tde.epicfight.animations.TDEAttackAnimation;
import com.zalnevo.tde.epicfight.animations.TDEEnemyAttackAnimation;
import com.zalnevo.tde.epicfight.animations.TDEKnockDownAnimation;
import com.zalnevo.tde.epicfight.animations.TDEMovementAnimation;
import com.zalnevo.tde.util.TDEAnimationUtils;
import com.zalnevo.tde.util.TDEEventUtils;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;

public class E1_6Animations {
    private static final String ID = "6";
    private static final String GROUP = "e1";
    private static final String NAME = GROUP + "_" + ID;
    /**
     * With GROUP "e1" and ID "6", NAME is "e1_6" and PATH is "enemy/e1/6/e1_6", so the idle
     * animation is registered as "enemy/e1/6/e1_6_idle".
     */
    private static final String PATH = "enemy/" + GROUP + "/" +ID + "/" + NAME;
    private static final Armatures.ArmatureAccessor<Armature> ARMATURE = Armatures.ArmatureAccessor.create("tde","entity/enemy/" + NAME,Armature::new);
    /**
     * Each collider is made of eight boxes. The left one is larger than the right in its second
     * and third size values, and its center is shifted by -0.15 on the last axis.
     */
    private static final Collider WEAPON_R = new MultiOBBCollider(8,0.1,0.6 ,0.1f,0.0,0.3,0.0);
    private static final Collider WEAPON_L = new MultiOBBCollider(8,0.1,0.9 ,0.3f,0.0,0,-0.15);
    /**
     * Both joint lookups call ARMATURE.get() in the static initializer, so the armature must be
     * loadable the first time this class is touched.
     */
    private static final Joint WEAPONJOINT_R = ARMATURE.get().searchJointByName("weapon_R");
    private static final Joint WEAPONJOINT_L = ARMATURE.get().searchJointByName("weapon_L");

    /**
     * These accessors are assigned only in buildAnimations and are null before it runs.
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
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_1;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> ATK_2;
    public static AnimationManager.AnimationAccessor<TDEEnemyAttackAnimation> SKILL;

    public static void buildAnimations(AnimationManager.AnimationBuilder builder){
        // For Epic Fight static animations the first argument is the blend-in time and true makes
        // the clip repeat. Idle and walk blend over 0.15, and the two wonder loops over 0.1.
        IDLE = builder.nextAccessor(PATH + "_idle", accessor-> new StaticAnimation(0.15f,true,accessor,ARMATURE));
        WALK = builder.nextAccessor(PATH + "_walk", accessor-> new TDEMovementAnimation(0.15f,true,accessor,ARMATURE,1.5f));
        WONDER_R = builder.nextAccessor(PATH + "_wonder_r",accessor->new StaticAnimation(0.1f,true,accessor,ARMATURE));
        WONDER_L = builder.nextAccessor(PATH + "_wonder_l",accessor->new StaticAnimation(0.1f,true,accessor,ARMATURE));
        // Hit, knockdown and knockfly reactions are single-play actions with no repeat flag.
        HIT_R = builder.nextAccessor(PATH + "_hit_r", accessor-> new ActionAnimation(0.15f,accessor,ARMATURE));
        HIT_L = builder.nextAccessor(PATH + "_hit_l", accessor-> new ActionAnimation(0.15f,accessor,ARMATURE));
        HIT_M = builder.nextAccessor(PATH + "_hit_m", accessor-> new ActionAnimation(0.15f,accessor,ARMATURE));
        KNOCKDOWN = builder.nextAccessor(PATH + "_knockdown", accessor-> new TDEKnockDownAnimation(0.15f,accessor,ARMATURE));
        KNOCKFLY = builder.nextAccessor(PATH + "_knockfly", accessor-> new ActionAnimation(0.15f,accessor,ARMATURE));
        // One main-hand phase swings the right weapon joint with the right collider.
        ATK_1 = builder.nextAccessor(PATH + "_atk_1", accessor->
                new TDEEnemyAttackAnimation(0.1f,accessor,ARMATURE, 1f,1f,
                        new TDEAttackAnimation.TDEPhase[] {
                                TDEAnimationUtils.createSimplePhase(30,40,60, InteractionHand.MAIN_HAND,2,WEAPONJOINT_R,WEAPON_R)
                        }
                ));
        // This attack uses the same phase timings as ATK_1 but the left joint and the left
        // collider, while still being tagged as the main hand.
        ATK_2 = builder.nextAccessor(PATH + "_atk_2", accessor->
                new TDEEnemyAttackAnimation(0.1f,accessor,ARMATURE, 1f,1f,
                        new TDEAttackAnimation.TDEPhase[] {
                                TDEAnimationUtils.createSimplePhase(30,40,60, InteractionHand.MAIN_HAND,2,WEAPONJOINT_L,WEAPON_L)
                        }
                ));
        // The skill's only phase spans 0 to 250 on the right weapon. Two events are added: one
        // turns the entity toward the target, and one fires a single server-side shot at time
        // 1.6666666 into the clip.
        SKILL = builder.nextAccessor(PATH + "_skill", accessor-> new TDEEnemyAttackAnimation(0.1f,accessor,ARMATURE, 1f,1f,
                new TDEAttackAnimation.TDEPhase[] {
                        TDEAnimationUtils.createSimplePhase(0,0,250, InteractionHand.MAIN_HAND,2,WEAPONJOINT_R,WEAPON_R)
                }
        )
                .addEvents(TDEEventUtils.rotateToTarget(0,100,1.5f),
                        AnimationEvent.InTimeEvent.create(1.6666666F, (entityPatch, self, params) -> {
                            // Without a target the event does nothing, so no arrow is spawned.
                            if (entityPatch.getTarget() != null){
                                // The arrow is created with this entity as its shooter and placed
                                // at the right weapon joint's world position.
                                Arrow arrow = new Arrow(entityPatch.getOriginal().m_9236_(),entityPatch.getOriginal());
                                Vec3 jointPos = TDEAnimationUtils.getJointWorldPos(entityPatch,WEAPONJOINT_R,Vec3f.ZERO);
                                arrow.m_6034_(jointPos.m_7096_(),jointPos.m_7098_(),jointPos.m_7094_());
                                LivingEntity target = entityPatch.getTarget();
                                Vec3 targetPos = target.m_20182_();
                                // The aim point is the target's feet position raised by its eye
                                // height, and the vector from the joint is then normalized. For
                                // example, a joint at (0,1,0) and a target at (3,0,4) with eye
                                // height 1 give (3,0,4), which normalizes to (0.6,0,0.8).
                                Vec3 direction = new Vec3(
                                        targetPos.f_82479_ - jointPos.m_7096_(),
                                        (targetPos.f_82480_ + target.m_20192_())- jointPos.m_7098_(),
                                        targetPos.f_82481_ - jointPos.m_7094_()
                                ).m_82541_();
                                double speed = 2;
                                // Scaling by 2 gives a velocity of 2 blocks per tick, so
                                // (0.6,0,0.8) becomes (1.2,0,1.6). The arrow's base damage is then
                                // set to 10.
                                arrow.m_20256_(direction.m_82490_(speed));
                                arrow.m_36781_(10);
                                // Yaw is atan2(x, z) in degrees, so (0.6,0,0.8) gives about 36.9.
                                // The pitch on the next line is atan2 of y over the horizontal
                                // length, which is 0 for a level shot.
                                arrow.m_146922_((float) Math.toDegrees(Math.atan2(direction.f_82479_, direction.f_82481_)));
                                // 设置箭矢的俯仰角（上下方向，仅考虑目标的垂直位置）
                                arrow.m_146926_((float) Math.toDegrees(Math.atan2(direction.f_82480_, Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_))));
                                // The arrow is spawned into the shooter's own level; this event is
                                // registered for the server side only.
                                entityPatch.getOriginal().m_9236_().m_7967_(arrow);
                            }
                        }, AnimationEvent.Side.SERVER)));
    }

}
