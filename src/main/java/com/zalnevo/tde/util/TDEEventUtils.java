package com.zalnevo.tde.util;

import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.photon.JointEffect;
import com.zalnevo.tde.photon.PosEffect;
import com.zalnevo.tde.world.TDEDamageSource;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Ready-made animation events. Every frame is in 1/60 s, like TDEAnimationUtils.createSimplePhase:
 * frame 30 fires at 0.5 s. Effects, trails and back ticks run on the client; costs, sounds, ground
 * splits, camera shakes (sent to the players near by), turning, chasing and damage on the server.
 */
public class TDEEventUtils {
    /**
     * A back tick set by a back-time event lasts this long; the window keeps renewing it, so the
     * weapon goes back to the hand two ticks after the window ends.
     */
    private static final int BACK_TICKS = 2;
    /**
     * Cracks of a ground split whose call gives no count.
     */
    private static final int DEFAULT_SPLIT_COUNT = 6;
    /**
     * Length of the cracks a player's weapon leaves where it strikes the ground.
     */
    private static final float WEAPON_SPLIT_RADIUS = 1.5F;

    private static float time(int frame) {
        return frame / TDEAnimationUtils.FRAMES_PER_SECOND;
    }

    /**
     * The entity spends the energy: a TDE player through its patch (its cost efficiency applies),
     * an EnemyEntity from its own energy.
     */
    public static AnimationEvent.InTimeEvent costEnergyEvent(int frame, float amount) {
        return AnimationEvent.InTimeEvent.create(time(frame), (entitypatch, self, params) -> {
            if (entitypatch instanceof TDEServerPlayerPatch playerPatch) {
                playerPatch.costEnergy(amount);
            } else if (entitypatch.getOriginal() instanceof EnemyEntity enemyEntity) {
                enemyEntity.costEnergy(amount);
            }
        }, AnimationEvent.Side.SERVER);
    }

    public static AnimationEvent.InTimeEvent costManaEvent(int frame, float amount) {
        return AnimationEvent.InTimeEvent.create(time(frame), (entitypatch, self, params) -> {
            if (entitypatch.getOriginal() instanceof Player player) {
                TDEAbilityUtils.subAbility(AbilityType.MANA, player, amount);
            }
        }, AnimationEvent.Side.SERVER);
    }

    /**
     * From start to end the local player's weapons are drawn on the back (both hands).
     */
    public static AnimationEvent.InPeriodEvent allBackTime(int start, int end) {
        return backTime(start, end, true, true);
    }

    public static AnimationEvent.InPeriodEvent mainBackTime(int start, int end) {
        return backTime(start, end, true, false);
    }

    public static AnimationEvent.InPeriodEvent offBackTime(int start, int end) {
        return backTime(start, end, false, true);
    }

    private static AnimationEvent.InPeriodEvent backTime(int start, int end, boolean main, boolean off) {
        return AnimationEvent.InPeriodEvent.create(time(start), time(end), (entitypatch, self, params) -> {
            if (entitypatch instanceof TDELocalPlayerPatch localPlayerPatch) {
                if (main) localPlayerPatch.mainBackTick = BACK_TICKS;
                if (off) localPlayerPatch.offBackTick = BACK_TICKS;
            }
        }, AnimationEvent.Side.CLIENT);
    }

    /**
     * Starts the FX on the joint (the entity position for null). With follow the effect moves with
     * the joint, otherwise it stays where it started; maxAge is in ticks.
     */
    public static AnimationEvent.InTimeEvent createSimpleFxEvent(int frame, String fx, @Nullable Joint joint, int maxAge, boolean follow) {
        return createSimpleFxEvent(frame, fx, joint, Vec3f.ZERO, maxAge, follow);
    }

    /**
     * Same, moved by offset in the joint's frame.
     */
    public static AnimationEvent.InTimeEvent createSimpleFxEvent(int frame, String fx, @Nullable Joint joint, Vec3f offset, int maxAge, boolean follow) {
        return AnimationEvent.InTimeEvent.create(time(frame), (entitypatch, self, params) ->
                startJointEffect(entitypatch, fx, joint, offset, maxAge, follow, false), AnimationEvent.Side.CLIENT);
    }

    /**
     * Same as createSimpleFxEvent, turned to the entity's facing when it starts.
     */
    public static AnimationEvent.InTimeEvent createSimpleSyncRotFxEvent(int frame, String fx, @Nullable Joint joint, int maxAge, boolean follow) {
        return AnimationEvent.InTimeEvent.create(time(frame), (entitypatch, self, params) ->
                startJointEffect(entitypatch, fx, joint, Vec3f.ZERO, maxAge, follow, true), AnimationEvent.Side.CLIENT);
    }

    /**
     * Starts a new copy of the FX on every tick from start to end, each living maxAge ticks.
     */
    public static AnimationEvent.InPeriodEvent createTimeFxEvent(int start, int end, String fx, @Nullable Joint joint, Vec3f offset, int maxAge, boolean follow) {
        return AnimationEvent.InPeriodEvent.create(time(start), time(end), (entitypatch, self, params) ->
                startJointEffect(entitypatch, fx, joint, offset, maxAge, follow, false), AnimationEvent.Side.CLIENT);
    }

    private static void startJointEffect(LivingEntityPatch<?> entitypatch, String fx, @Nullable Joint joint, Vec3f offset, int maxAge, boolean follow, boolean syncRot) {
        LivingEntity entity = entitypatch.getOriginal();
        JointEffect effect = new JointEffect(FXHelper.getFX(new ResourceLocation(fx)), entity.m_9236_(), entity, joint, offset, maxAge, follow, true);
        if (syncRot) {
            effect.setRotation(0, -entity.m_146908_(), 0);
        }
        effect.start();
    }

    /**
     * From start to end, every tick leaves copies of the FX at points evenly spaced on the joint's
     * segment from "from" to "to", given in the joint's frame: one point when points is 1. Each copy
     * stays where it was left for life ticks, moved at random by up to spread on each axis.
     */
    public static AnimationEvent.InPeriodEvent fxTrail(int start, int end, Joint joint, Vec3 from, Vec3 to, float life, int points, String fx, float spread) {
        return trail(start, end, joint, from, to, 1, points, (entity, pos) -> {
            RandomSource random = entity.m_217043_();
            Vec3 at = pos.m_82520_((random.m_188501_() - 0.5) * 2 * spread, (random.m_188501_() - 0.5) * 2 * spread, (random.m_188501_() - 0.5) * 2 * spread);
            new PosEffect(FXHelper.getFX(new ResourceLocation(fx)), entity.m_9236_(), entity, at, Math.round(life), false).start();
        });
    }

    /**
     * From start to end, every tick spawns the particle at points evenly spaced on the joint's
     * segment from "from" to "to", and at steps in-between positions of that segment since the
     * previous tick, so a fast swing leaves no gaps. Each particle flies off at random, up to
     * speed on each axis.
     */
    public static AnimationEvent.InPeriodEvent particleTrail(int start, int end, Joint joint, Vec3 from, Vec3 to, int steps, int points, ParticleOptions particle, float speed) {
        return trail(start, end, joint, from, to, steps, points, (entity, pos) -> {
            RandomSource random = entity.m_217043_();
            entity.m_9236_().m_7106_(particle, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    (random.m_188501_() - 0.5) * 2 * speed, (random.m_188501_() - 0.5) * 2 * speed, (random.m_188501_() - 0.5) * 2 * speed);
        });
    }

    private static AnimationEvent.InPeriodEvent trail(int start, int end, Joint joint, Vec3 from, Vec3 to, int steps, int points, BiConsumer<LivingEntity, Vec3> spawn) {
        float startTime = time(start);
        // The segment each entity had on the previous tick of this trail.
        Map<LivingEntity, Vec3[]> last = new WeakHashMap<>();
        return AnimationEvent.InPeriodEvent.create(startTime, time(end), (entitypatch, self, params) -> {
            LivingEntity entity = entitypatch.getOriginal();
            Vec3[] now = {
                    TDEAnimationUtils.getJointWorldPos(entitypatch, joint, new Vec3f(from.f_82479_, from.f_82480_, from.f_82481_)),
                    TDEAnimationUtils.getJointWorldPos(entitypatch, joint, new Vec3f(to.f_82479_, to.f_82480_, to.f_82481_))};
            // On the first tick of the window there is no earlier segment to fill in from.
            Vec3[] before = params.prevElapsedTime() < startTime ? null : last.get(entity);
            last.put(entity, now);
            int count = before == null ? 1 : steps;
            for (int i = 1; i <= count; i++) {
                double t = (double) i / count;
                Vec3 a = before == null ? now[0] : lerp(before[0], now[0], t);
                Vec3 b = before == null ? now[1] : lerp(before[1], now[1], t);
                for (int j = 0; j < points; j++) {
                    spawn.accept(entity, lerp(a, b, points > 1 ? (double) j / (points - 1) : 0.0));
                }
            }
        }, AnimationEvent.Side.CLIENT);
    }

    private static Vec3 lerp(Vec3 a, Vec3 b, double t) {
        return a.m_82549_(b.m_82546_(a).m_82490_(t));
    }

    /**
     * Played at the entity for everyone near by.
     */
    public static AnimationEvent.InTimeEvent simpleSound(int frame, SoundEvent sound, float volume, float pitch) {
        return AnimationEvent.InTimeEvent.create(time(frame), (entitypatch, self, params) -> {
            LivingEntity entity = entitypatch.getOriginal();
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, entity.m_5720_(), volume, pitch);
        }, AnimationEvent.Side.SERVER);
    }

    /**
     * Shakes the camera of every player within radius of the entity for duration frames (see
     * CameraShake.shake: intensity, then frequency as half-swings per tick).
     */
    public static AnimationEvent.InTimeEvent simpleCameraShake(int frame, int duration, float intensity, float frequency, float radius) {
        return AnimationEvent.InTimeEvent.create(time(frame), (entitypatch, self, params) -> {
            LivingEntity entity = entitypatch.getOriginal();
            TDEAnimationUtils.shakeCameraForNearbyPlayers(entity.m_9236_(), entity.m_20182_(), radius, Math.round(duration / 3.0F), (int) intensity, frequency);
        }, AnimationEvent.Side.SERVER);
    }

    /**
     * TDEAnimationUtils.groundSplit at the frame: forward blocks ahead of the entity, moved by
     * (x, y, z) in its facing frame, DEFAULT_SPLIT_COUNT cracks radius long.
     */
    public static AnimationEvent.InTimeEvent simpleGroundSplit(int frame, double forward, double x, double y, double z, float radius) {
        return simpleGroundSplit(frame, forward, x, y, z, radius, DEFAULT_SPLIT_COUNT);
    }

    public static AnimationEvent.InTimeEvent simpleGroundSplit(int frame, double forward, double x, double y, double z, float radius, int count) {
        return AnimationEvent.InTimeEvent.create(time(frame), (entitypatch, self, params) ->
                TDEAnimationUtils.groundSplit(entitypatch, forward, x, y, z, radius, count), AnimationEvent.Side.SERVER);
    }

    /**
     * The ground split of simpleGroundSplit plus the FX at its centre for maxAge ticks.
     */
    public static AnimationEvent.InTimeEvent simpleFXGroundSplit(int frame, String fx, int maxAge, double forward, double x, double y, double z, float radius) {
        return simpleFXGroundSplit(frame, fx, maxAge, forward, x, y, z, radius, DEFAULT_SPLIT_COUNT);
    }

    public static AnimationEvent.InTimeEvent simpleFXGroundSplit(int frame, String fx, int maxAge, double forward, double x, double y, double z, float radius, int count) {
        return AnimationEvent.InTimeEvent.create(time(frame), (entitypatch, self, params) -> {
            LivingEntity entity = entitypatch.getOriginal();
            if (!entitypatch.isLogicalClient()) {
                TDEAnimationUtils.groundSplit(entitypatch, forward, x, y, z, radius, count);
                return;
            }
            // The same centre as groundSplit: ahead along the facing, x to the right.
            double yaw = Math.toRadians(entitypatch.getYRot());
            double ahead = forward + z;
            Vec3 centre = entity.m_20182_().m_82520_(-Math.sin(yaw) * ahead - Math.cos(yaw) * x, y, Math.cos(yaw) * ahead - Math.sin(yaw) * x);
            new PosEffect(FXHelper.getFX(new ResourceLocation(fx)), entity.m_9236_(), entity, centre, maxAge, false).start();
        }, AnimationEvent.Side.BOTH);
    }

    /**
     * From start to end, every tick the weapon of the hand (the armature's tool joint) cracks the
     * ground under it with count cracks.
     */
    public static AnimationEvent.InPeriodEvent playerGroundSplitAtk(int start, int end, InteractionHand hand, int count) {
        return AnimationEvent.InPeriodEvent.create(time(start), time(end), (entitypatch, self, params) -> {
            Joint joint = entitypatch.getArmature() instanceof HumanoidArmature biped ? (hand == InteractionHand.MAIN_HAND ? biped.toolR : biped.toolL) : null;
            Vec3 offset = TDEAnimationUtils.getJointWorldPos(entitypatch, joint).m_82546_(entitypatch.getOriginal().m_20182_());
            double yaw = Math.toRadians(entitypatch.getYRot());
            double forward = -Math.sin(yaw) * offset.f_82479_ + Math.cos(yaw) * offset.f_82481_;
            double right = -Math.cos(yaw) * offset.f_82479_ - Math.sin(yaw) * offset.f_82481_;
            TDEAnimationUtils.groundSplit(entitypatch, forward, right, 0.0, 0.0, WEAPON_SPLIT_RADIUS, count);
        }, AnimationEvent.Side.SERVER);
    }

    /**
     * From start to end the entity turns toward its target, at most speed degrees a tick.
     */
    public static AnimationEvent.InPeriodEvent rotateToTarget(int start, int end, float speed) {
        return AnimationEvent.InPeriodEvent.create(time(start), time(end), (entitypatch, self, params) -> {
            LivingEntity target = entitypatch.getTarget();
            if (target != null) {
                entitypatch.rotateTo(target, speed, false);
            }
        }, AnimationEvent.Side.SERVER);
    }

    /**
     * From start to end the entity moves toward its target, speed blocks a tick, and stops at
     * distance from it.
     */
    public static AnimationEvent.InPeriodEvent chaseToTarget(int start, int end, float speed, float distance) {
        return AnimationEvent.InPeriodEvent.create(time(start), time(end), (entitypatch, self, params) -> {
            LivingEntity entity = entitypatch.getOriginal();
            LivingEntity target = entitypatch.getTarget();
            if (target == null) return;
            Vec3 toTarget = target.m_20182_().m_82546_(entity.m_20182_());
            double gap = toTarget.m_165924_() - distance;
            if (gap <= 0) return;
            Vec3 direction = new Vec3(toTarget.f_82479_, 0.0, toTarget.f_82481_).m_82541_();
            entity.m_6478_(MoverType.SELF, direction.m_82490_(Math.min(speed, gap)));
        }, AnimationEvent.Side.SERVER);
    }

    /**
     * From start to end the target takes damage, with the impact level, whenever it is within
     * range: once at start, then once every interval frames.
     */
    public static AnimationEvent.InPeriodEvent hurtNearTarget(int start, int end, int damage, int impactLevel, int interval, float range) {
        float startTime = time(start);
        float step = time(interval);
        return AnimationEvent.InPeriodEvent.create(startTime, time(end), (entitypatch, animation, params) -> {
            if (Math.floor((params.elapsedTime() - startTime) / step) <= Math.floor((params.prevElapsedTime() - startTime) / step)) return;
            LivingEntity entity = entitypatch.getOriginal();
            LivingEntity target = entitypatch.getTarget();
            if (target == null || target.m_20270_(entity) > range) return;
            TDEDamageSource source = new TDEDamageSource(entitypatch.getDamageSource(animation, InteractionHand.MAIN_HAND));
            source.setImpactLevel(impactLevel);
            target.m_6469_(source, damage);
        }, AnimationEvent.Side.SERVER);
    }
}
