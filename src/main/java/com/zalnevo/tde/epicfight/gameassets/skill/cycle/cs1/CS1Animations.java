/*
 * Registers eight cycle-skill attack animations for the humanoid biped armature and stores their
 * accessors in static fields that the skill classes read when they play an animation.
 * buildAnimations must run before any of those fields are used, because each one stays null until
 * it is assigned there. Every animation is a CycleSkillAttackAnimation with one or two attack
 * phases from TDEAnimationUtils.createSimplePhase and timed events from TDEEventUtils. CS1_3 and
 * CS1_8 also carry inline server-side events that act on nearby entities or spawn projectiles.
 * Asset ids are PATH plus a suffix, so CS1_2B loads "biped/skill/cycle/cs1_2b".
 */
package com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1;

import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.SREntity;
import com.zalnevo.tde.entity.skill.se_1.SoulFireBallEntity;
import com.zalnevo.tde.entity.skill.se_1.SoulGroundFlameEntity;
import com.zalnevo.tde.epicfight.animations.TDEAttackAnimation;
import com.zalnevo.tde.epicfight.animations.player.CycleSkillAttackAnimation;
import com.zalnevo.tde.util.TDEAnimationUtils;
import com.zalnevo.tde.util.TDEEventUtils;
import com.zalnevo.tde.world.AtkDirection;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.MoveCoordFunctions;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.model.armature.HumanoidArmature;

public class CS1Animations {
    private static final String GROUP = "cs1";
    /**
     * Shared prefix for every asset id below, so changing GROUP renames all eight animation paths
     * at once.
     */
    private static final String PATH = "biped/skill/cycle/" + GROUP;
    private static final Armatures.ArmatureAccessor<HumanoidArmature> ARMATURE = Armatures.BIPED;
    /**
     * Both hand joints are resolved once when the class is initialized, because ARMATURE.get()
     * runs in the static initializer, so the armature must already be obtainable by then.
     */
    private static final Joint WEAPON_JOINT_R = ARMATURE.get().toolR;
    private static final Joint WEAPON_JOINT_L = ARMATURE.get().toolL;
    // Animations
    public static AnimationManager.AnimationAccessor<CycleSkillAttackAnimation> CS1_1;
    /**
     * The B variants are alternatives to CS1_1 and CS1_2 that CS1_1Skill and CS1_2Skill pick after
     * a perfect dodge or a perfect guard; all these fields are mutable statics written only by
     * buildAnimations.
     */
    public static AnimationManager.AnimationAccessor<CycleSkillAttackAnimation> CS1_1B;
    public static AnimationManager.AnimationAccessor<CycleSkillAttackAnimation> CS1_2;
    public static AnimationManager.AnimationAccessor<CycleSkillAttackAnimation> CS1_2B;
    public static AnimationManager.AnimationAccessor<CycleSkillAttackAnimation> CS1_3;
    public static AnimationManager.AnimationAccessor<CycleSkillAttackAnimation> CS1_4;
    public static AnimationManager.AnimationAccessor<CycleSkillAttackAnimation> CS1_5;
    public static AnimationManager.AnimationAccessor<CycleSkillAttackAnimation> CS1_8;

    /**
     * Each nextAccessor call pairs an asset path with a factory lambda that receives the accessor
     * and builds the configured animation, with events and properties added through chained calls.
     */
    public static void buildAnimations(AnimationManager.AnimationBuilder builder){
        // Two phases, first the off hand along LEFT on the left tool joint, then the main hand
        // along MIDDLE on the right tool joint, plus costEnergyEvent(20,20).
        CS1_1 = builder.nextAccessor(PATH + "_1", accessor ->
                new CycleSkillAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.5F,
                        new TDEAttackAnimation.TDEPhase[]{
                                TDEAnimationUtils.createSimplePhase(20,25,55, InteractionHand.OFF_HAND,2,AtkDirection.LEFT,WEAPON_JOINT_L,null),
                                TDEAnimationUtils.createSimplePhase(30,45,55,InteractionHand.MAIN_HAND,3,AtkDirection.MIDDLE,WEAPON_JOINT_R,null)
                        }).addEvents(TDEEventUtils.costEnergyEvent(20,20)
                )
        );
        // Same two-hand pattern as CS1_1, but its phases start at 0 and 10, and its first and
        // fifth constructor arguments are 0.0 and 2.0 instead of 0.1 and 1.5. It adds a
        // WHOOSH_SHARP sound event, and both coordinate setters use RAW_COORD so the root movement
        // comes from the animation's own coordinates.
        CS1_1B = builder.nextAccessor(PATH + "_1b", accessor ->
                new CycleSkillAttackAnimation(0.0F, accessor, ARMATURE,1.0F,2.0F,
                        new TDEAttackAnimation.TDEPhase[]{
                                TDEAnimationUtils.createSimplePhase(0,5,35, InteractionHand.OFF_HAND,2,AtkDirection.LEFT,WEAPON_JOINT_L,null),
                                TDEAnimationUtils.createSimplePhase(10,35,35,InteractionHand.MAIN_HAND,5,AtkDirection.MIDDLE,WEAPON_JOINT_R,null)
                        }).addEvents(TDEEventUtils.costEnergyEvent(20,20),
                        TDEEventUtils.simpleSound(20,EpicFightSounds.WHOOSH_SHARP.get(),1.0F,1.0F)
                ).addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.RAW_COORD)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, MoveCoordFunctions.RAW_COORD)
        );
        // Single off-hand phase plus costEnergyEvent(30,50) and mainBackTime, with RAW_COORD used
        // at both begin and tick.
        CS1_2 = builder.nextAccessor(PATH + "_2", accessor ->
                new CycleSkillAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.5F,
                        new TDEAttackAnimation.TDEPhase[] {
                                TDEAnimationUtils.createSimplePhase(30,50,60,InteractionHand.OFF_HAND,6,AtkDirection.MIDDLE,WEAPON_JOINT_L,null)
                        }).addEvents(
                                TDEEventUtils.costEnergyEvent(30,50),
                                TDEEventUtils.mainBackTime(0,500)
                ).addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.RAW_COORD)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, MoveCoordFunctions.RAW_COORD)
        );
        // Identical to CS1_2 except that the cost event is left out, so CS1_2Skill's perfect-guard
        // branch plays a version without it.
        CS1_2B = builder.nextAccessor(PATH + "_2b", accessor ->
                new CycleSkillAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.5F,
                        new TDEAttackAnimation.TDEPhase[] {
                                TDEAnimationUtils.createSimplePhase(30,50,60,InteractionHand.OFF_HAND,6,AtkDirection.MIDDLE,WEAPON_JOINT_L,null)
                        }).addEvents(
                        TDEEventUtils.mainBackTime(0,500)
                ).addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.RAW_COORD)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, MoveCoordFunctions.RAW_COORD)
        );
        // One main-hand phase with timings 0, 0, 40, followed by a mana cost event, a camera
        // shake, a ground split and a server-only inline event.
        CS1_3 = builder.nextAccessor(PATH + "_3", accessor ->
                new CycleSkillAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.5F,
                        new TDEAttackAnimation.TDEPhase[] {
                                TDEAnimationUtils.createSimplePhase(0,0,40,InteractionHand.MAIN_HAND,4,AtkDirection.MIDDLE,WEAPON_JOINT_R,null)
                        }).addEvents(
                                TDEEventUtils.costManaEvent(20,50),
                                TDEEventUtils.allBackTime(0,500),
                                TDEEventUtils.simpleCameraShake(20,20,10,0.5F,5),
                                TDEEventUtils.simpleGroundSplit(20,1,0,0,0,3,3),
                                AnimationEvent.InTimeEvent.create(20 / TDEAnimationUtils.FRAMES_PER_SECOND,((entityPatch, animation, params) -> {
                                    // Runs once at frame 20 (1/3 s), on the server side only, as set
                                    // by Side.SERVER below.
                                    LivingEntity entity = entityPatch.getOriginal();
                                    // A partial tick of 0 makes getPosition interpolate fully
                                    // toward the entity's previous-tick position, not its current
                                    // one.
                                    Vec3 pos = entity.getPosition(0);
                                    // Half-width of the search cube, so the box spans 40 blocks on
                                    // each axis around the caster; for example, a caster at x=100
                                    // searches x from 80 to 120.
                                    float range = 20.0f;
                                    AABB searchArea = new AABB(
                                            pos.x - range, pos.y - range, pos.z - range,
                                            pos.x + range, pos.y + range, pos.z + range
                                    );
                                    // The box query returns every LivingEntity in range, including
                                    // the caster. The two type checks are separate ifs, so an
                                    // entity matching both would be handled by both.
                                    for (LivingEntity livingEntity : entity.level().getEntitiesOfClass(LivingEntity.class, searchArea)) {
                                        if(livingEntity instanceof SREntity srEntity){
                                            // SR entities are kept in the world and only have
                                            // their fire flag turned off.
                                            srEntity.setIsFire(false);
                                        }
                                        if(livingEntity instanceof SoulGroundFlameEntity || livingEntity instanceof SoulFireBallEntity){
                                            // Soul ground flames and soul fireballs in range are
                                            // removed from the world outright.
                                            livingEntity.discard();
                                        }
                                    }
                                }), AnimationEvent.Side.SERVER)
                        ));
        // Shortest phase here, ending at 10, with costManaEvent(0,50) and allBackTime and no
        // inline events.
        CS1_4 = builder.nextAccessor(PATH + "_4", accessor ->
                new CycleSkillAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.5F,
                        new TDEAttackAnimation.TDEPhase[] {
                                TDEAnimationUtils.createSimplePhase(0,0,10,InteractionHand.MAIN_HAND,4,AtkDirection.MIDDLE,WEAPON_JOINT_R,null)
                        }).addEvents(
                        TDEEventUtils.costManaEvent(0,50),
                        TDEEventUtils.allBackTime(0,500)
                ));
        // Off-hand phase running through 37, 100 and 120, the longest window except CS1_8's, with
        // an energy cost event and mainBackTime.
        CS1_5 = builder.nextAccessor(PATH + "_5", accessor ->
                new CycleSkillAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.5F,
                        new TDEAttackAnimation.TDEPhase[] {
                                TDEAnimationUtils.createSimplePhase(37,100,120,InteractionHand.OFF_HAND,4,AtkDirection.MIDDLE,WEAPON_JOINT_L,null)
                        }).addEvents(
                                TDEEventUtils.costEnergyEvent(0,20),
                                TDEEventUtils.mainBackTime(0,500)
                ));
        // One off-hand phase spanning 0 to 300, a mana cost event, allBackTime and a periodic
        // server event that throws soul fireballs.
        CS1_8 = builder.nextAccessor(PATH + "_8", accessor ->
                new CycleSkillAttackAnimation(0.1F, accessor, ARMATURE,1.0F,1.5F,
                        new TDEAttackAnimation.TDEPhase[] {
                                TDEAnimationUtils.createSimplePhase(0,0,300,InteractionHand.OFF_HAND,4,AtkDirection.MIDDLE,WEAPON_JOINT_L,null)
                        }).addEvents(
                                TDEEventUtils.costManaEvent(60,80),
                                TDEEventUtils.allBackTime(0,500),
                                AnimationEvent.InPeriodEvent.create(1,3,((entityPatch, animation, params) -> {
                                    // The period event runs on each tick between animation times 1
                                    // and 3 on the server, and the modulo check below thins that
                                    // to one fireball every fifth entity tick.
                                    LivingEntity entity = entityPatch.getOriginal();
                                    Vec3 pos = entity.getPosition(0);
                                    if(entity.tickCount % 5 == 0){
                                        // The target is 5 blocks above the caster and up to 5
                                        // blocks off on x and z; for example, Math.random()
                                        // returning 0.8 adds (0.8 - 0.5) * 10 = 3 to x.
                                        Vec3 target = new Vec3(pos.x + (Math.random() - 0.5) * 10, pos.y + 5 , pos.z + (Math.random() - 0.5) * 10);
                                        SoulFireBallEntity soulFireBallEntity = new SoulFireBallEntity(TDEEntities.SOUL_FIRE_BALL.get(), entity, target, entity.level());
                                        // The ball starts at the chest joint's world position,
                                        // looked up through the armature on each spawn instead of
                                        // from a cached joint like the hand joints.
                                        soulFireBallEntity.setPos(TDEAnimationUtils.getJointWorldPos(entityPatch, ARMATURE.get().chest));
                                        // Because the event is marked SERVER, the new entity is
                                        // added only to the server-side level.
                                        entity.level().addFreshEntity(soulFireBallEntity);
                                    }
                                }), AnimationEvent.Side.SERVER)
                        ));
    }
}
