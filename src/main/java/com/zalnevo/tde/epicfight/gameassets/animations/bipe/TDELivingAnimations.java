/*
 * Registers the biped animations for living entities and players with Epic Fight's animation
 * builder, and keeps each resulting accessor in a public static field. buildLivingAnimations must
 * run once with a builder before any field is read, since every field stays null until then. Most
 * entries attach a TDEEventUtils.allBackTime event over an early window. Several also carry
 * in-time events that run game logic: the campfire call plays an effect, sends a save packet and
 * queues a follow-up idle; the item-use animation consumes the held item; the destroy animation
 * clears blocks nearby; the reave animation drives nearby boss soul fires.
 */
package com.zalnevo.tde.epicfight.gameassets.animations.bipe;

import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.block.CreativeBarrelBlock;
import com.zalnevo.tde.block.respawncampfireblock.RespawnCampfireBlock;
import com.zalnevo.tde.client.ClientInputManager;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;
import com.zalnevo.tde.entity.vfx.soulfire.BossSoulFireEntity;
import com.zalnevo.tde.entity.vfx.soulfire.SoulFireEntity;
import com.zalnevo.tde.epicfight.animations.TDEMovementAnimation;
import com.zalnevo.tde.item.uesItem.UesItem;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.client.SaveAtCampfirePacket;
import com.zalnevo.tde.photon.PosEffect;
import com.zalnevo.tde.util.TDEEventUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.AnimationManager.AnimationBuilder;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationEvent.Side;
import yesman.epicfight.api.animation.property.AnimationEvent.SimpleEvent;
import yesman.epicfight.api.animation.property.AnimationProperty.ActionAnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.StaticAnimationProperty;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.TimePairList;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.Armatures.ArmatureAccessor;
import yesman.epicfight.model.armature.HumanoidArmature;

/**
 * 生物动画注册
 */
public class TDELivingAnimations {
    /**
     * Like every accessor here, this stays null until buildLivingAnimations assigns it, so
     * anything that reads these fields has to run after registration.
     */
    public static AnimationAccessor<StaticAnimation> TDE_IDLE;//原地站立
    public static AnimationAccessor<StaticAnimation> TDE_CLIMB;//爬梯子
    public static AnimationAccessor<StaticAnimation> TDE_DEATH;//死亡动画
    public static AnimationAccessor<StaticAnimation> TDE_CREATIVE_IDLE;//原地悬空动画
    public static AnimationAccessor<StaticAnimation> TDE_CREATIVE_FLY;//飞行动画
    public static AnimationAccessor<StaticAnimation> TDE_DIG;//原地挖掘动画



    public static AnimationAccessor<StaticAnimation> TDE_FALL;//从高处坠下
    public static AnimationAccessor<StaticAnimation> TDE_JUMP;//静止小跳
    public static AnimationAccessor<StaticAnimation> TDE_JUMP_WALK;//前进小跳
    public static AnimationAccessor<StaticAnimation> TDE_JUMP_RUN;//奔跑大跳
    public static AnimationAccessor<StaticAnimation> TDE_FLOAT;//落地悬浮
    public static AnimationAccessor<StaticAnimation> TDE_KNEEL;//原地下跪
    public static AnimationAccessor<ActionAnimation> TDE_RESPAWN;//重生动画
    public static AnimationAccessor<TDEMovementAnimation> TDE_WALK;//正向行走动画
    public static AnimationAccessor<TDEMovementAnimation> TDE_WALK_LEFT;//向左行走动画
    public static AnimationAccessor<TDEMovementAnimation> TDE_WALK_RIGHT;//向右行走动画
    public static AnimationAccessor<TDEMovementAnimation> TDE_WALK_BACKWARD;//向后行走动画
    public static AnimationAccessor<TDEMovementAnimation> TDE_RUN;//疾跑
    public static AnimationAccessor<TDEMovementAnimation> TDE_SNEAK;//潜行
    /**
     * The campfire event of this animation reserves TDE_CALLFIRE_IDLE as the next animation, so
     * the two are played as a pair.
     */
    public static AnimationAccessor<ActionAnimation> TDE_CALLFIRE;//使用祭炉火焰
    /**
     * Assigned after TDE_CALLFIRE, yet the call-fire event can still use it, because that lambda
     * reads this static field when the event fires, not when the animation is built.
     */
    public static AnimationAccessor<StaticAnimation> TDE_CALLFIRE_IDLE;//使用祭炉火焰后的待机动画

    public static AnimationAccessor<ActionAnimation> TDE_INTO_FOG;//变成雾状的动画

    public static AnimationAccessor<StaticAnimation> TDE_UES_ITEM;//使用灵魂物品动画

    public static AnimationAccessor<ActionAnimation> TDE_DESTROY;//破坏动画

    public static AnimationAccessor<ActionAnimation> TDE_REAVE;//引导天决盗火术

    /**
     * Each builder.nextAccessor call binds a resource path to a factory lambda that builds the
     * animation against the biped armature; the returned accessor is what the rest of the code
     * plays or compares against. Joint lookups such as biped.get().chest happen inside the
     * lambdas, so the armature only has to be resolvable once a factory runs.
     */
    public static void buildLivingAnimations(AnimationBuilder builder) {
        ArmatureAccessor<HumanoidArmature> biped = Armatures.BIPED;
        // In these constructors the float is the transition time into the animation and the
        // boolean makes it loop, so idle, kneel, the walks and the call-fire idle repeat while the
        // jumps and falls play once.
        TDE_IDLE = builder.nextAccessor("biped/living/tde_idle", (accessor) ->
                new StaticAnimation(0.15F, true, accessor, biped));
        TDE_JUMP = builder.nextAccessor("biped/living/tde_jump", (accessor) ->
                new StaticAnimation(0.1F, false, accessor, biped));
        TDE_JUMP_WALK = builder.nextAccessor("biped/living/tde_jump_walk", (accessor) ->
                new StaticAnimation(0.10F, false, accessor, biped));
        TDE_JUMP_RUN = builder.nextAccessor("biped/living/tde_jump_run", (accessor) ->
                new StaticAnimation(0.1F, false, accessor, biped)
                        .addEvents(TDEEventUtils.allBackTime(0,60)));
        TDE_FLOAT = builder.nextAccessor("biped/living/tde_float", (accessor) ->
                new StaticAnimation(0.1F, false, accessor, biped)
                        .addEvents(TDEEventUtils.allBackTime(0,250)));
        // Built without a transition time; the speed modifier below turns this one clip into
        // climbing up, climbing down or holding still.
        TDE_CLIMB = builder.nextAccessor("biped/living/tde_climb", (accessor) ->
                (new StaticAnimation(false, accessor, biped))
                        // 按垂直位移方向决定播放方向,几乎不动时暂停
                        .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                            // Link animations, the blends into and out of the clip, keep normal
                            // speed, so the entry transition is never frozen by the vertical
                            // check.
                            if (self.isLinkAnimation()) {
                                return 1.0F;
                            } else {
                                // Vertical movement since the previous tick; for example a rise of
                                // 0.1 gives speed 1 (forward), a drop of 0.1 gives -1 (played in
                                // reverse), and a change of 0.03 is under the 0.04 threshold and
                                // gives 0 (paused).
                                double y = entitypatch.getOriginal().m_20186_() - entitypatch.getYOld();
                                if (Math.abs(y) < 0.04) {
                                    return 0.0F;
                                } else {
                                    return y < 0.0 ? -1.0F : 1.0F;
                                }
                            }
                        }).addProperty(StaticAnimationProperty.FIXED_HEAD_ROTATION, true)
                        .addProperty(StaticAnimationProperty.ON_ITEM_CHANGE_EVENT, SimpleEvent.create(Animations.ReusableSources.SET_TOOLS_BACK_WHEN_ITEM_CHANGED, Side.CLIENT))
                        .addEvents(StaticAnimationProperty.ON_BEGIN_EVENTS, SimpleEvent.create(Animations.ReusableSources.SET_TOOLS_BACK, Side.CLIENT))
                        .addEvents(StaticAnimationProperty.ON_END_EVENTS, SimpleEvent.create(Animations.ReusableSources.REVERT_TO_HANDS, Side.CLIENT))
                        .addEvents(TDEEventUtils.allBackTime(0,150))
                        .newTimePair(0.0F, 10000.0F)
                        .addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false)
                        .addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false)
                        .addStateRemoveOld(EntityState.INACTION, true));
        // Non-looping hover pose, sharing the 0–500 allBackTime window used by most entries below.
        TDE_CREATIVE_IDLE = builder.nextAccessor("biped/living/tde_creative_idle", (accessor) ->
                (new StaticAnimation(0.10F, false, accessor, biped))
                .addEvents(TDEEventUtils.allBackTime(0,500)));
        // Same setup as the creative idle, plus Epic Fight's flying correction applied as a pose
        // modifier.
        TDE_CREATIVE_FLY = builder.nextAccessor("biped/living/tde_creative_fly", (accessor) ->
                (new StaticAnimation(0.10F, false, accessor, biped))
                        .addEvents(TDEEventUtils.allBackTime(0,500))
                .addProperty(StaticAnimationProperty.POSE_MODIFIER, Animations.ReusableSources.FLYING_CORRECTION));
        // Death plays once with a slightly longer 0.15 transition than the jump and fall clips.
        TDE_DEATH = builder.nextAccessor("biped/living/tde_death", (accessor) ->
                (new StaticAnimation(0.15F, false, accessor, biped)
                        .addEvents(TDEEventUtils.allBackTime(0,500))));
        // Loops with the constructor's default transition time, since no float is passed.
        TDE_DIG = builder.nextAccessor("biped/living/tde_dig", (accessor) ->
                new StaticAnimation(true, accessor, biped));
        TDE_FALL = builder.nextAccessor("biped/living/tde_fall", (accessor) ->
                new StaticAnimation(0.1F, false, accessor, biped)
                        .addEvents(TDEEventUtils.allBackTime(0,500)));
        TDE_KNEEL = builder.nextAccessor("biped/living/tde_kneel", (accessor) ->
                new StaticAnimation(0.15F, true, accessor, biped));
        // Movement animations take one extra float after the armature: 1.2 for forward, left,
        // right and sneak, 1.6 for running and -1.2 for walking backward.
        TDE_WALK = builder.nextAccessor("biped/living/tde_walk", (accessor) ->
                new TDEMovementAnimation(0.15F, true, accessor, biped,1.2f)
                        .addEvents(TDEEventUtils.allBackTime(0,500)));
        // Unlike forward walking, the sideways and backward walks get no allBackTime event.
        TDE_WALK_LEFT = builder.nextAccessor("biped/living/tde_walk_l", (accessor) ->
                new TDEMovementAnimation(0.15F, true, accessor, biped,1.2f));
        TDE_WALK_RIGHT = builder.nextAccessor("biped/living/tde_walk_r", (accessor) ->
                new TDEMovementAnimation(0.15F, true, accessor, biped,1.2f));
        TDE_WALK_BACKWARD = builder.nextAccessor("biped/living/tde_walk_b", (accessor) ->
                new TDEMovementAnimation(0.15F, true, accessor, biped,-1.2f));
        TDE_RUN = builder.nextAccessor("biped/living/tde_run", (accessor) ->
                new TDEMovementAnimation(0.15F, true, accessor, biped,1.6f)
                        .addEvents(TDEEventUtils.allBackTime(0,500)));
        TDE_SNEAK = builder.nextAccessor("biped/living/tde_sneak", (accessor) ->
                new TDEMovementAnimation(0.15F, true, accessor, biped,1.2f)
                        .addEvents(TDEEventUtils.allBackTime(0,500)));
        // Six soul-fire effects, each on one joint (chest, left arm, torso, right arm, left thigh,
        // right thigh), all with the same window 0–125 and the same zero offset.
        TDE_RESPAWN = builder.nextAccessor("biped/living/tde_respawn", (accessor) ->
                (new ActionAnimation(0.15F, accessor, biped))
                        .addEvents(TDEEventUtils.allBackTime(0,500)
                                ,TDEEventUtils.createTimeFxEvent(0,125, "photon:soulfire/soulfire_1",biped.get().chest,new Vec3f(0,0,0),5,true)
                                ,TDEEventUtils.createTimeFxEvent(0,125, "photon:soulfire/soulfire_1",biped.get().armL,new Vec3f(0,0,0),5,true)
                                ,TDEEventUtils.createTimeFxEvent(0,125, "photon:soulfire/soulfire_1",biped.get().torso,new Vec3f(0,0,0),5,true)
                                ,TDEEventUtils.createTimeFxEvent(0,125, "photon:soulfire/soulfire_1",biped.get().armR,new Vec3f(0,0,0),5,true)
                                ,TDEEventUtils.createTimeFxEvent(0,125, "photon:soulfire/soulfire_1",biped.get().thighL,new Vec3f(0,0,0),5,true)
                                ,TDEEventUtils.createTimeFxEvent(0,125, "photon:soulfire/soulfire_1",biped.get().thighR,new Vec3f(0,0,0),5,true)
                        ));

        // The in-time event fires at 40/30 ≈ 1.33 and only on the client side.
        TDE_CALLFIRE = builder.nextAccessor("biped/living/tde_call_fire", (accessor) ->
                (new ActionAnimation(0.15F, accessor, biped))
                        .addEvents(TDEEventUtils.allBackTime(0,500)
                        ,AnimationEvent.InTimeEvent.create(40.0F / 30.0F,(entityPatch, self, params) ->{
                            // Only the local player's patch acts, and only while a nearby campfire
                            // position is recorded; if either check fails, no effect plays, no
                            // packet is sent and no idle is reserved.
                            if (ClientInputManager.nearbyCampfirePos != null && entityPatch instanceof TDELocalPlayerPatch){
                                Player player =  (Player) entityPatch.getOriginal();
                                BlockPos firePos = ClientInputManager.nearbyCampfirePos;
                                // The block at the stored position is read again, so a position
                                // whose block is no longer a respawn campfire does nothing.
                                Block block = player.m_9236_().m_8055_(firePos).m_60734_();
                                if (block instanceof RespawnCampfireBlock respawnCampfireBlock) {
                                    FX fx = FXHelper.getFX(new ResourceLocation("photon:soulfire/soulfire_1_boom"));
                                    // The effect runtime is created before it is handed to the
                                    // PosEffect placed at the campfire position.
                                    fx.createRuntime(true);
                                    PosEffect aura = new PosEffect( fx,player.m_9236_() , player, firePos.m_252807_(), 30, false, true);
                                    aura.start();
                                    // The client only sends the campfire position; whatever the
                                    // save does happens on the server when it handles this packet.
                                    NetworkHandler.sendToServer(new SaveAtCampfirePacket(ClientInputManager.nearbyCampfirePos));
                                    // Reserving the idle makes the animation that follows this one
                                    // the looping call-fire idle.
                                    entityPatch.reserveAnimation(TDE_CALLFIRE_IDLE);
                                }
                            }
                        }, Side.CLIENT))
        );
        TDE_CALLFIRE_IDLE = builder.nextAccessor("biped/living/tde_call_fire_idle", (accessor) ->
                (new StaticAnimation(0.15F, true, accessor, biped))
                        .addEvents(TDEEventUtils.allBackTime(0,500)));

        // For the 0–10 time range the entity ignores physics and gravity, and six joint effects
        // run over 0–200, a longer window than the respawn's 0–125.
        TDE_INTO_FOG = builder.nextAccessor("biped/living/tde_into_fog", (accessor) ->
                (new ActionAnimation(0.15F, accessor, biped))
                        .newTimePair(0.0F,10)
                        .addProperty(StaticAnimationProperty.NO_PHYSICS,true)
                        .addProperty(ActionAnimationProperty.NO_GRAVITY_TIME,TimePairList.create(0.0F,10))
                        .addEvents(TDEEventUtils.allBackTime(0,500)
                                ,TDEEventUtils.createTimeFxEvent(0,200, "photon:soulfire/soulfire_1",biped.get().chest,new Vec3f(0,0,0),5,true)
                                ,TDEEventUtils.createTimeFxEvent(0,200, "photon:soulfire/soulfire_1",biped.get().armL,new Vec3f(0,0,0),5,true)
                                ,TDEEventUtils.createTimeFxEvent(0,200, "photon:soulfire/soulfire_1",biped.get().torso,new Vec3f(0,0,0),5,true)
                                ,TDEEventUtils.createTimeFxEvent(0,200, "photon:soulfire/soulfire_1",biped.get().armR,new Vec3f(0,0,0),5,true)
                                ,TDEEventUtils.createTimeFxEvent(0,200, "photon:soulfire/soulfire_1",biped.get().thighL,new Vec3f(0,0,0),5,true)
                                ,TDEEventUtils.createTimeFxEvent(0,200, "photon:soulfire/soulfire_1",biped.get().thighR,new Vec3f(0,0,0),5,true)
                        ));
        // Uses offBackTime rather than allBackTime and is a StaticAnimation, unlike the other
        // event-driven action clips here.
        TDE_UES_ITEM = builder.nextAccessor("biped/living/tde_ues_item", (accessor) ->
                (new StaticAnimation(0.15F, false, accessor, biped)
                        .addEvents(TDEEventUtils.offBackTime(0,500)
                                ,AnimationEvent.InTimeEvent.create(50.0F / 40.0F,(entityPatch, self, params) ->{
                                    // Fires at 50/40 = 1.25 on both sides, so this block runs once
                                    // on the client and once on the server.
                                    Entity entity = entityPatch.getOriginal();
                                    if (entity instanceof Player player) {
                                        // The item is read when the event fires, not when the
                                        // animation starts; if the main hand no longer holds a
                                        // UesItem by then, nothing is used or consumed.
                                        Item item = player.m_21120_(InteractionHand.MAIN_HAND).m_41720_();
                                        if (item instanceof UesItem ) {
                                            ((UesItem) item).uesEvent(player.m_9236_(),player,InteractionHand.MAIN_HAND);
                                            // After the item's effect, the main-hand stack is
                                            // shrunk by one.
                                            player.m_21120_(InteractionHand.MAIN_HAND).m_41774_(1);
                                        }

                                    }
                                }, Side.BOTH)
                                ,TDEEventUtils.simpleCameraShake(75,25,10F,0.4f,5F),
                                 TDEEventUtils.createSimpleFxEvent(75,"photon:soulfire/soulfire_1_boom",biped.get().toolR,20,false),
                                 TDEEventUtils.simpleSound(10, SoundEvents.f_11936_,5F,1f),
                                 TDEEventUtils.simpleSound(75, SoundEvents.f_11874_,5F,1f),
                                 TDEEventUtils.fxTrail(0,75,biped.get().toolR, Vec3.f_82478_,Vec3.f_82478_,3F,1,"photon:soulfire/soulfire_1",0f)
                        )));

        // A ServerSide in-time event at 50/40 = 1.25 does the block work; the rest are visual and
        // sound events keyed to 10, 65 and a 0–60 trail.
        TDE_DESTROY = builder.nextAccessor("biped/living/tde_destroy", (accessor) ->
                (new ActionAnimation(0.15F, accessor, biped))
                        .addEvents(TDEEventUtils.allBackTime(0,500),
                                AnimationEvent.InTimeEvent.create(50.0F / 40.0F,(entityPatch, self, params) ->{
                                    Entity entity = entityPatch.getOriginal();
                                    if (entity instanceof Player player) {
                                        // With radius 5 the loops visit an 11 by 11 by 11 cube,
                                        // 1331 positions, centred on the position from m_20097_.
                                        int radius = 5;
                                        for (int x = -radius; x <= radius; x++) {
                                            for (int y = -radius; y <= radius; y++) {
                                                for (int z = -radius; z <= radius; z++) {
                                                    BlockPos pos = player.m_20097_().m_7918_(x, y, z);
                                                    Block block = player.m_9236_().m_8055_(pos).m_60734_();
                                                    // Creative barrels break through their own method
                                                    // and drop their contents; the else branch handles
                                                    // only one block type.
                                                    if (block instanceof CreativeBarrelBlock creativeBarrelBlock) {
                                                        creativeBarrelBlock.breakAndDropContents(player.m_9236_(), pos);
                                                    }else if(player.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50330_)){
                                                        // Matching blocks are removed with the drop flag set
                                                        // to false.
                                                        player.m_9236_().m_46961_(pos,false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }, Side.SERVER)
                                ,TDEEventUtils.simpleGroundSplit(65,0,0,0,0,5f),
                                TDEEventUtils.simpleCameraShake(65,25,10F,0.4f,5F),
                                TDEEventUtils.createSimpleFxEvent(65,"photon:soulfire/soulfire_1_boom",null,20,false),
                                TDEEventUtils.simpleSound(10, SoundEvents.f_11936_,5F,1f),
                                TDEEventUtils.simpleSound(65, SoundEvents.f_11874_,5F,1f),
                                TDEEventUtils.fxTrail(0,60,biped.get().toolR, Vec3.f_82478_,Vec3.f_82478_,3F,1,"photon:soulfire/soulfire_1",0f)
                                ));

        // The period event runs on the server from 5/30 ≈ 0.17 to 80/30 ≈ 2.67, then a one-shot
        // event at 90/30 = 3.0 on both sides, and a sound at 180.
        TDE_REAVE = builder.nextAccessor("biped/living/tde_reave", (accessor) ->
                (new ActionAnimation(0.15F, accessor, biped))
                        .addEvents(TDEEventUtils.allBackTime(0,500),
                                AnimationEvent.InPeriodEvent.create(5.0F / 30.0F , 80.0F / 30.0F ,(entityPatch, self, params) ->{
                                    // Each firing searches a cube reaching 20 blocks from the
                                    // player on every axis, so the box is 40 blocks wide.
                                    Entity entity = entityPatch.getOriginal();
                                    if (entity instanceof Player player) {
                                        float range = 20.0F;
                                        Vec3 playerPos = player.m_20318_(0.0F);
                                        AABB searchArea = new AABB(playerPos.f_82479_ - range, playerPos.f_82480_ - range, playerPos.f_82481_ - range,
                                                playerPos.f_82479_ + range, playerPos.f_82480_ + range, playerPos.f_82481_ + range);
                                        // 周围的首领魂火每5 tick向随机方向放出一团魂火
                                        for (BossSoulFireEntity bossSoulFireEntity : player.m_9236_().m_45976_(BossSoulFireEntity.class, searchArea)) {
                                            // The random target lies within ±2.5 on x and z and
                                            // ±1.5 on y of the boss fire; for example, at (10, 64,
                                            // 10) with random values 0.9, 0.5 and 0.1 it becomes
                                            // (12, 64, 8).
                                            Vec3 pos = bossSoulFireEntity.m_20318_(0.0F);
                                            Vec3 target = new Vec3(pos.f_82479_ + (Math.random() - 0.5) * 5.0, pos.f_82480_ + (Math.random() - 0.5) * 3.0, pos.f_82481_ + (Math.random() - 0.5) * 5.0);
                                            // The check uses the boss fire's own tick counter, so
                                            // each fire releases a soul fire on its own schedule,
                                            // at most once every 5 ticks, while the target is
                                            // still computed on the other ticks.
                                            if (bossSoulFireEntity.f_19797_ % 5 == 0) {
                                                // The new soul fire uses the second soul-fire effect
                                                // and 100, is placed at the boss fire's position and
                                                // is then added to the player's level.
                                                SoulFireEntity soulFireEntity = new SoulFireEntity(TDEEntities.SOUL_FIRE.get(), bossSoulFireEntity.m_9236_(), "photon:soulfire/soulfire_2", 100f, target);
                                                soulFireEntity.m_146884_(pos);
                                                player.m_9236_().m_7967_(soulFireEntity);
                                            }
                                        }
                                    }
                                }, Side.SERVER),
                                AnimationEvent.InTimeEvent.create( 90.0F / 30.0F ,(entityPatch, self, params) ->{
                                    // Uses the same 20-block cube as the period event, so the boss
                                    // fires that were releasing soul fire are the ones handled
                                    // here.
                                    Entity entity = entityPatch.getOriginal();
                                    if (entity instanceof Player player) {
                                        float range = 20.0F;
                                        Vec3 playerPos = player.m_20318_(0.0F);
                                        AABB searchArea = new AABB(playerPos.f_82479_ - range, playerPos.f_82480_ - range, playerPos.f_82481_ - range,
                                                playerPos.f_82479_ + range, playerPos.f_82480_ + range, playerPos.f_82481_ + range);
                                        for (BossSoulFireEntity bossSoulFireEntity : player.m_9236_().m_45976_(BossSoulFireEntity.class, searchArea)) {
                                            // For each boss fire in range, giveSkill runs before
                                            // transferSoulFire, and both receive the player who
                                            // played the animation.
                                            bossSoulFireEntity.giveSkill(player);
                                            bossSoulFireEntity.transferSoulFire(player);
                                        }
                                    }
                                }, Side.BOTH),
                                TDEEventUtils.simpleSound(180, SoundEvents.f_11874_,5F,1f)
                        ));

    }
}
