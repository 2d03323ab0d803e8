package com.zalnevo.tde.util;

import com.zalnevo.tde.epicfight.animations.TDEAttackAnimation;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.server.ShakeCameraPacket;
import com.zalnevo.tde.world.AtkDirection;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import java.util.ArrayList;
import java.util.List;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.JointTransform;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Helpers for TDE animations: attack phases in frames, joint positions in the world, pose tweaks,
 * ground splits, area damage and camera shakes.
 */
public class TDEAnimationUtils {
    /** Animation frames per second: every frame argument here is in 1/60 s. */
    public static final float FRAMES_PER_SECOND = 60.0F;

    /**
     * A phase that starts at frame start, hits from start until frame contact and recovers until
     * frame end. For example (20, 25, 35) hits over 0.333–0.417 s and ends at 0.583 s. A null
     * collider means the held weapon's.
     */
    public static TDEAttackAnimation.TDEPhase createSimplePhase(int start, int contact, int end, InteractionHand hand, int impactLevel, AtkDirection atkDirection, Joint joint, @Nullable Collider collider) {
        float startTime = start / FRAMES_PER_SECOND, endTime = end / FRAMES_PER_SECOND;
        return new TDEAttackAnimation.TDEPhase(startTime, startTime, startTime, contact / FRAMES_PER_SECOND, endTime, endTime,
                hand, joint, collider, impactLevel, atkDirection);
    }

    /** Same, from the MIDDLE. */
    public static TDEAttackAnimation.TDEPhase createSimplePhase(int start, int contact, int end, InteractionHand hand, int impactLevel, Joint joint, @Nullable Collider collider) {
        return createSimplePhase(start, contact, end, hand, impactLevel, AtkDirection.MIDDLE, joint, collider);
    }

    /** Same, with the default impact level, from the MIDDLE. */
    public static TDEAttackAnimation.TDEPhase createSimplePhase(int start, int contact, int end, InteractionHand hand, Joint joint, @Nullable Collider collider) {
        return createSimplePhase(start, contact, end, hand, TDEAttackAnimation.DEFAULT_IMPACT_LEVEL, AtkDirection.MIDDLE, joint, collider);
    }

    public static Vec3 getJointWorldPos(LivingEntityPatch<?> entityPatch, Joint joint) {
        return getJointWorldPos(entityPatch, joint, Vec3f.ZERO);
    }

    /**
     * Where the joint (moved by offset in its own frame) is in the world now: the joint's transform
     * in the current pose, composed from the root down, then the entity's model matrix and position.
     * A null joint stands for the model origin.
     */
    public static Vec3 getJointWorldPos(LivingEntityPatch<?> entityPatch, @Nullable Joint joint, Vec3f offset) {
        Matrix4f jointMatrix = new Matrix4f();
        if (joint != null && entityPatch.getAnimator() != null) {
            Pose pose = entityPatch.getAnimator().getPose(1.0F);
            List<Joint> chain = new ArrayList<>();
            for (Joint j = joint; j != null; j = j.getParent()) chain.add(0, j);
            for (Joint j : chain) {
                JointTransform transform = pose.get(j.getName());
                if (transform != null) {
                    jointMatrix.translate(transform.translation()).rotate(transform.rotation()).scale(transform.scale());
                }
            }
        }
        Vector3f local = jointMatrix.transformPosition(new Vector3f(offset.x, offset.y, offset.z));
        Vec3f model = entityPatch.getModelMatrix(1.0F).transform(new Vec3f(local.x, local.y, local.z));
        return entityPatch.getOriginal().m_20182_().m_82520_(model.x, model.y, model.z);
    }

    /**
     * Turns a joint of the pose further by the given angles in degrees (X, then Y, then Z). A joint
     * the pose lacks but the armature has starts from rest.
     */
    public static void joinRotationInPose(Pose pose, LivingEntityPatch<?> entityPatch, String jointName, float xDeg, float yDeg, float zDeg) {
        JointTransform transform = pose.get(jointName);
        if (transform == null) {
            if (entityPatch.getArmature() == null || entityPatch.getArmature().searchJointByName(jointName) == null) return;
            transform = JointTransform.empty();
            pose.putJointData(jointName, transform);
        }
        transform.rotation().mul(new Quaternionf().rotationXYZ((float) Math.toRadians(xDeg), (float) Math.toRadians(yDeg), (float) Math.toRadians(zDeg)));
    }

    /**
     * Cracks the ground around a point: count cracks run out from the centre, evenly spread from a
     * random angle, each radius blocks long, with an impact particle every half block on the ground
     * surface. The centre is forward blocks ahead of the entity, moved by (x, y, z) in its facing
     * frame (x to its right, z ahead). Only what is seen; nothing is hurt or broken.
     */
    public static void groundSplit(LivingEntityPatch<?> entityPatch, double forward, double x, double y, double z, float radius, int count) {
        LivingEntity entity = entityPatch.getOriginal();
        Level level = entity.m_9236_();
        if (count <= 0) return;
        ParticleOptions particle = EpicFightParticles.HIT_BLUNT.get();
        double yaw = Math.toRadians(entityPatch.getYRot());
        double fx = -Math.sin(yaw), fz = Math.cos(yaw);
        double rx = -Math.cos(yaw), rz = -Math.sin(yaw);
        Vec3 pos = entity.m_20182_();
        double cx = pos.x + fx * (forward + z) + rx * x;
        double cy = pos.y + y;
        double cz = pos.z + fz * (forward + z) + rz * x;
        double startAngle = level.f_46441_.m_188501_() * Math.PI * 2.0D;
        for (int i = 0; i < count; i++) {
            double angle = startAngle + Math.PI * 2.0D * i / count;
            double dx = Math.cos(angle), dz = Math.sin(angle);
            for (double d = 0.5D; d <= radius; d += 0.5D) {
                double px = cx + dx * d, pz = cz + dz * d;
                double py = groundLevel(level, px, cy, pz);
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(particle, px, py, pz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                } else {
                    level.m_7106_(particle, px, py, pz, 0.0D, 0.0D, 0.0D);
                }
            }
        }
    }

    /** The top of the first solid block at or up to 3 below y; y itself when there is none. */
    private static double groundLevel(Level level, double x, double y, double z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y, z);
        for (int i = 0; i <= 3; i++) {
            if (!level.m_8055_(pos).m_60795_()) return pos.m_123342_() + 1.0D;
            pos.m_122184_(0, -1, 0);
        }
        return y;
    }

    /**
     * Hurts every living entity but the attacker inside a box in front of it: width wide (centred),
     * length long from the attacker forward, height high from its feet. The source is the attacker's
     * Epic Fight source when it has a patch.
     */
    public static void dealRectangularDamage(ServerLevel level, LivingEntity attacker, float damage, float width, float length, float height) {
        double yaw = Math.toRadians(attacker.m_146908_());
        double fx = -Math.sin(yaw), fz = Math.cos(yaw);
        Vec3 pos = attacker.m_20182_();
        double reach = length + width;
        AABB area = new AABB(pos.x - reach, pos.y, pos.z - reach, pos.x + reach, pos.y + height, pos.z + reach);
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(attacker, LivingEntityPatch.class);
        DamageSource source = patch != null ? patch.getDamageSource(Animations.EMPTY_ANIMATION, InteractionHand.MAIN_HAND) : attacker.m_269291_().m_269036_(attacker, attacker);
        for (LivingEntity target : level.m_6443_(LivingEntity.class, area, e -> e != attacker && e.m_6084_())) {
            double dx = target.m_20185_() - pos.x, dz = target.m_20189_() - pos.z;
            double ahead = dx * fx + dz * fz;
            double side = Math.abs(dx * fz - dz * fx);
            double margin = target.m_20205_() / 2.0D;
            if (ahead >= -margin && ahead <= length + margin && side <= width / 2.0D + margin) {
                target.m_6469_(source, damage);
            }
        }
    }

    /** The entity's attack damage with every modifier applied (held weapon included). */
    public static float getTotalAttackDamage(LivingEntityPatch<?> entityPatch) {
        return (float) entityPatch.getOriginal().m_21133_(Attributes.f_22281_);
    }

    /**
     * Tells every server player within radius of pos to shake their camera: intensity (capped to a
     * byte), duration and frequency as given, centred on pos, felt up to radius.
     */
    public static void shakeCameraForNearbyPlayers(Level level, Vec3 pos, double radius, int duration, int intensity, float frequency) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        byte strength = (byte) Math.max(0, Math.min(Byte.MAX_VALUE, intensity));
        int freq = Math.max(1, Math.round(frequency));
        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_20182_().m_82557_(pos) <= radius * radius) {
                NetworkHandler.sendToClient(new ShakeCameraPacket(strength, duration, freq, pos, (int) Math.ceil(radius)), player);
            }
        }
    }
}
