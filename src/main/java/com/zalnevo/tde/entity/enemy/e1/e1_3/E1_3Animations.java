/*
 * Registers every animation one enemy uses through Epic Fight's animation builder, each one keyed
 * by a shared path prefix plus a suffix. The registered animations cover looping idle, walk and
 * wander motions, one-shot hit and knock reactions, two melee attacks and three skill casts. The
 * static accessors are filled only when buildAnimations runs. Two skills carry timed events: one
 * spawns a soul fire ball on the server, and the other shows a burst effect on the client and, on
 * the server, sets nearby SREntity instances on fire.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_3;

import com.lowdragmc.photon.client.fx.BlockEffect;
import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.SREntity;
import com.zalnevo.tde.entity.skill.se_1.SoulFireBallEntity;
import com.zalnevo.tde.epicfight.animations.TDEEnemyAttackAnimation;
import com.zalnevo.tde.epicfight.animations.TDEKnockDownAnimation;
import com.zalnevo.tde.epicfight.animations.TDEMovementAnimation;
import com.zalnevo.tde.util.TDEAnimationUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.gameasset.Armatures;

public class E1_3Animations {
    private static final String ID = "3";
    private static final String GROUP = "e1";
    private static final String NAME = "e1_3";
    /**
     * PATH expands to "enemy/e1/3/e1_3", so the idle key becomes "enemy/e1/3/e1_3_idle".
     */
    private static final String PATH = "enemy/"+GROUP+"/"+ID+"/"+NAME;

    private static final Armatures.ArmatureAccessor<Armature> ARMATURE = Armatures.ArmatureAccessor.create("tde", "entity/enemy/e1_3", Armature::new);
    private static final Collider WEAPON = (new MultiOBBCollider(8,0.3D, 1D, 0.3F, 0.0D, 0.5D, 0D));
    /**
     * The joint is looked up by calling get() on the armature accessor during class
     * initialization, so the armature must be loadable when this class is first touched.
     */
    private static final Joint WEAPONJOINT = ARMATURE.get().searchJointByName("weapon");

    //LivingMotions
    public static AnimationAccessor<StaticAnimation> IDLE;                      //待机
    /**
     * These public accessors stay null until buildAnimations assigns them, so code such as the
     * patch's animator setup relies on that call having already run.
     */
    public static AnimationAccessor<TDEMovementAnimation> WALK;                  //行走
    public static AnimationAccessor<StaticAnimation> WONDER_R;                  //向右游荡
    public static AnimationAccessor<StaticAnimation> WONDER_L;                  //向左游荡
    public static AnimationAccessor<ActionAnimation> HIT_R;                     //右侧受击
    public static AnimationAccessor<ActionAnimation> HIT_L;                     //左侧受击
    public static AnimationAccessor<ActionAnimation> HIT_M;                     //正面受击
    public static AnimationAccessor<TDEKnockDownAnimation> KNOCKDOWN;          //倒地
    public static AnimationAccessor<ActionAnimation> KNOCKFLY;                  //击飞
    //ATK_1
    public static AnimationAccessor<TDEEnemyAttackAnimation> ATK_1_1;

    public static AnimationAccessor<TDEEnemyAttackAnimation> ATK_1_2;
    //SKILL
    public static AnimationAccessor<ActionAnimation> SKILL_1;
    public static AnimationAccessor<ActionAnimation> SKILL_2;
    public static AnimationAccessor<ActionAnimation> SKILL_3;

    /**
     * Each accessor is assigned in order through builder.nextAccessor, and the lambda constructs
     * the animation object for that key.
     */
    public static void buildAnimations(AnimationManager.AnimationBuilder builder) {
        Collider test = new MultiOBBCollider(12, 1.5D, 1.5D, 0.8D, 0.0D, 0.0D, -0.2D);

        // Idle and walk loop with a 0.15 transition time, while both wander motions loop with 0.1.
        IDLE = builder.nextAccessor(PATH+"_idle", (accessor) -> new StaticAnimation(0.15F,true,accessor,ARMATURE));

        WALK = builder.nextAccessor(PATH+"_walk", (accessor) -> new TDEMovementAnimation(0.15F,true,accessor, ARMATURE,1.5F));

        WONDER_R = builder.nextAccessor(PATH+"_wonder_r", (accessor) -> new StaticAnimation(0.1F,true,accessor,ARMATURE));

        WONDER_L = builder.nextAccessor(PATH+"_wonder_l", (accessor) -> new StaticAnimation(0.1F,true,accessor,ARMATURE));

        // Hit, knockdown and knockfly reactions are non-looping action animations with a 0.15
        // transition time.
        HIT_R = builder.nextAccessor(PATH+"_hit_r", (accessor) -> new ActionAnimation(0.15F,accessor,ARMATURE));

        HIT_L = builder.nextAccessor(PATH+"_hit_l", (accessor) -> new ActionAnimation(0.15F,accessor,ARMATURE));

        HIT_M = builder.nextAccessor(PATH+"_hit_m", (accessor) -> new ActionAnimation(0.15F,accessor,ARMATURE));

        KNOCKDOWN = builder.nextAccessor(PATH+"_knockdown", (accessor) -> new TDEKnockDownAnimation(0.15F,accessor,ARMATURE));

        KNOCKFLY = builder.nextAccessor(PATH+"_knockfly", (accessor) -> new ActionAnimation(0.15F,accessor,ARMATURE));

        // ATK_1_1 and ATK_1_2 are built from identical arguments, including the same single phase
        // on the weapon joint and collider, and differ only in their asset key.
        ATK_1_1 = builder.nextAccessor(PATH+"_atk_1_1", (accessor) -> new TDEEnemyAttackAnimation(0.1F,accessor,ARMATURE, 1,1,
                TDEAnimationUtils.createSimplePhase(35,45,60, InteractionHand.MAIN_HAND,2,WEAPONJOINT,WEAPON)));

        ATK_1_2 = builder.nextAccessor(PATH+"_atk_1_2", (accessor) -> new TDEEnemyAttackAnimation(0.1F,accessor,ARMATURE, 1,1,
                TDEAnimationUtils.createSimplePhase(35,45,60, InteractionHand.MAIN_HAND,2,WEAPONJOINT,WEAPON)));

        // At 1.3333334 into the animation, on the server side only, a SoulFireBallEntity owned by
        // this entity is created in its level.
        SKILL_1 = builder.nextAccessor(PATH+"_skill_1", (accessor) -> new ActionAnimation(0.1F,accessor,ARMATURE)
                .addEvents(AnimationEvent.InTimeEvent.create(1.3333334F, (entityPatch, staticAnimation, params) ->{
                    SoulFireBallEntity soulFireBallEntity = new SoulFireBallEntity(TDEEntities.SOUL_FIRE_BALL.get(),
                            entityPatch.getOriginal(), entityPatch.getOriginal().m_9236_());
                    // The ball is placed 3 blocks straight above the entity's position.
                    soulFireBallEntity.m_146884_(entityPatch.getOriginal().m_20182_().m_82520_(0,3,0));
                    Level level = entityPatch.getOriginal().m_9236_();
                    // The ball reaches the world only when the level is a ServerLevel. Otherwise
                    // it is built but never added.
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_7967_(soulFireBallEntity);
                    }
                }, AnimationEvent.Side.SERVER)));
        // SKILL_2 carries no events, so it only plays the pose.
        SKILL_2 = builder.nextAccessor(PATH+"_skill_2", (accessor) -> new ActionAnimation(0.1F,accessor,ARMATURE));

        // At time 0.75 this shows the boom effect on the client, and plays the sound and the
        // ignition on the server.
        SKILL_3 = builder.nextAccessor(PATH+"_skill_3", (accessor) -> new ActionAnimation(0.1F,accessor,ARMATURE)
                .addEvents(AnimationEvent.InTimeEvent.create(0.75F, (entityPatch, staticAnimation, params) ->{
                    if (entityPatch.getOriginal().m_9236_().f_46443_) {
                        FX fx = FXHelper.getFX(new ResourceLocation("photon:skill/se_1/soulfireball_boom"));
                        // A null FX only skips the visual effect.
                        if (fx != null){
                            // The client effect is anchored at the block position that m_20097_
                            // reports for the entity, not at a joint.
                            BlockPos blockPos = entityPatch.getOriginal().m_20097_();
                            BlockEffect blockEffect = new BlockEffect(fx,entityPatch.getOriginal().m_9236_(),blockPos);
                            blockEffect.setAllowMulti(true);
                            blockEffect.setForcedDeath(true);
                            blockEffect.start();
                        }
                        return;
                    }
                    // A null player argument makes the sound play for everyone in range, at volume
                    // 4 and pitch 1.
                    entityPatch.getOriginal().m_9236_().m_6263_(null,entityPatch.getOriginal().m_20185_(),
                            entityPatch.getOriginal().m_20186_(),
                            entityPatch.getOriginal().m_20189_(),
                            SoundEvents.f_11913_, SoundSource.HOSTILE, 4.0F, 1.0F);
                    // m_82400_ grows the bounding box by 5 blocks on each side, so a 1-wide box
                    // becomes 11 wide.
                    AABB area = entityPatch.getOriginal().m_20191_().m_82400_(5.0D);
                    // The caster is an SREntity and lies inside its own grown box, so it also gets
                    // the fire flag along with any nearby SREntity.
                    for (SREntity se1 : entityPatch.getOriginal().m_9236_().m_45976_(SREntity.class, area)) {
                        // The flag drives each SREntity's own tick. In E1_3Entity, a set flag
                        // makes the client start a head flame effect each tick and makes the
                        // server add 50 energy each tick.
                        se1.setIsFire(true);
                    }
                }, AnimationEvent.Side.BOTH)));


    }
}
