/*
 * Steers the third-person camera toward a locked-on target each frame. thirdCamera returns early
 * unless the player patch reports a target and lock-on and the ThirdPerson camera is rendering. It
 * then picks an aim point on the target, projects it to 0–1 screen coordinates and, if the point
 * lies outside a small central circle, turns the camera by a fraction of the yaw and pitch gap.
 * That fraction grows as the point nears the screen edge and shrinks with distance. Static fields
 * carry the last aim points between frames, and every call shares them.
 */
package com.zalnevo.tde.entity.player.client;

import com.github.leawind.thirdperson.ThirdPerson;
import com.github.leawind.thirdperson.ThirdPersonStatus;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector2d;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class TDECamera {
    // ==================== 参数 ====================
    private static final double MAX_PITCH = 70.0; // 最大俯仰角（degrees）

    // 转向参数
    private static final double BASE_TURN_SPEED = 0.15; // 基础转向速度
    private static final double MIN_TURN_SPEED = 0.03; // 最小转向速度
    private static final double MAX_TURN_SPEED = 0.25; // 最大转向速度

    // 中心判定参数
    private static final double EDGE_THRESHOLD = 0.5; // 屏幕边缘阈值（0-1）
    private static final double CENTER_RELAX = 0.3;   // 中心严格区域半径（0-1）
    private static Vector2d previousRotation = new Vector2d(0.0, 0.0);

    // 目标位置缓存
    private static Vec3 lastTargetPos = Vec3.f_82478_;

    /**
     * The last aim point whose three coordinates were all finite; thirdCamera and
     * getTargetPosition reuse it when the current point is not finite.
     */
    private static Vec3 lastValidTargetPos = Vec3.f_82478_;
    private static boolean lastFrameValid = true;

    public static void thirdCamera(TDELocalPlayerPatch player, float partialTicks) {
        Entity target = player.getTarget();
        if (target == null || !player.isLockon()) return;
        if (!ThirdPersonStatus.isRenderingInThirdPerson()) return;

        Camera camera = ThirdPerson.CAMERA_AGENT.getRawCamera();
        if (camera == null) return;

        // ===== 1. 确保 rotation 是有效的 =====
        Vector2d currentRot = ThirdPerson.CAMERA_AGENT.getRotation();
        // A NaN or infinite rotation would spoil every difference below, so it is reset to (0,0)
        // both on the agent and locally.
        if (!isFinite(currentRot.x) || !isFinite(currentRot.y)) {
            ThirdPerson.CAMERA_AGENT.setRotation(new Vector2d(0, 0));
            currentRot = new Vector2d(0, 0);
        }

        // ===== 2. 获取目标位置 =====
        Vec3 targetPos = getTargetPosition(target, partialTicks);
        // A non-finite aim point is swapped for the last finite one instead of being projected.
        if (!isFinite(targetPos.f_82479_) || !isFinite(targetPos.f_82480_) || !isFinite(targetPos.f_82481_)) {
            if (!lastFrameValid) return;
            targetPos = lastValidTargetPos;
        } else {
            lastValidTargetPos = targetPos;
            lastFrameValid = true;
        }

        // ===== 3. 计算目标在屏幕上的位置 =====
        Vector2d screenPos = worldToScreenPosition(camera, targetPos, partialTicks);

        // Non-finite screen coordinates leave the camera untouched for this frame.
        if (!isFinite(screenPos.x) || !isFinite(screenPos.y)) return;

        // ===== 4. 严格中心区域判定 =====

        // 4.1 检查是否在中心区域，在的话不转向
        if (isInRelaxedZone(screenPos)) {
            return; // 目标在中心附近，不调整视角
        }

        // ===== 5. 平滑转向逻辑 =====

        // 5.1 计算目标方向
        var camPos = camera.m_90583_();
        if (!isFinite(camPos.f_82479_) || !isFinite(camPos.f_82480_) || !isFinite(camPos.f_82481_)) return;

        Vec3 targetDir = targetPos.m_82546_(camPos);
        double targetDist = targetDir.m_82553_();

        // When the camera is within 1e-5 of the aim point the direction cannot be normalized. It
        // falls back to the direction toward the previous aim point, or to +Z (yaw 0, pitch 0)
        // when that is not usable either.
        if (targetDist < 1e-5) {
            // 目标距离太近
            if (lastTargetPos != Vec3.f_82478_ && lastTargetPos != targetPos) {
                Vec3 lastDir = lastTargetPos.m_82546_(camPos);
                targetDist = lastDir.m_82553_();
                if (targetDist > 1e-5) targetDir = lastDir.m_82490_(1.0 / targetDist);
                else targetDir = new Vec3(0, 0, 1); // 默认向前
            } else {
                targetDir = new Vec3(0, 0, 1);
            }
        } else {
            targetDir = targetDir.m_82490_(1.0 / targetDist); // 归一化
        }

        // This is updated after the fallback so the next frame can fall back to this frame's
        // point.
        lastTargetPos = targetPos;

        // 5.2 计算目标角度
        double flatDist = Math.sqrt(targetDir.f_82479_ * targetDir.f_82479_ + targetDir.f_82481_ * targetDir.f_82481_);
        double safeFlatDist = Math.max(flatDist, 1e-5);

        // Yaw is atan2(z, x) minus 90, so +Z gives 0 and +X gives -90. Pitch is negated, so a
        // point above the camera gives a negative pitch. For example, direction (0, 0.5, 0.866)
        // gives yaw 0 and pitch -30.
        double targetYaw = Math.toDegrees(Math.atan2(targetDir.f_82481_, targetDir.f_82479_)) - 90.0;
        double targetPitch = -Math.toDegrees(Math.atan2(targetDir.f_82480_, safeFlatDist));

        // 验证角度
        if (!isFinite(targetYaw) || !isFinite(targetPitch)) {
            targetYaw = currentRot.y;
            targetPitch = currentRot.x;
        }

        // ===== 6. 俯仰角限制和平滑 =====
// 添加俯仰角变化限制（防止过度仰头/低头）
        double maxPitchChange = 15.0; // 每帧最大俯仰变化（度）
        double currentPitch = currentRot.x;
        // Keeps the aim pitch within 15 degrees of the current pitch before the ±70 clamp. With a
        // current pitch of 10 and an aim of -40, the result is -5, so pitchDiff becomes -15 before
        // scaling.
        targetPitch = Math.max(currentPitch - maxPitchChange,
                Math.min(currentPitch + maxPitchChange, targetPitch));

        targetPitch = Math.max(-MAX_PITCH, Math.min(MAX_PITCH, targetPitch));

        // 5.3 计算偏航角差距（处理角度卷绕）
        double yawDiff = Mth.m_14175_(targetYaw - currentRot.y);
        double pitchDiff = targetPitch - currentRot.x;

        // 限制差距范围，避免异常大的角度
        yawDiff = Math.max(-180.0, Math.min(180.0, yawDiff));
        pitchDiff = Math.max(-90.0, Math.min(90.0, pitchDiff));

        // 5.4 计算转向强度（根据目标位置动态调整）
        double edgeFactor = calculateEdgeFactor(screenPos);

        // 转向强度 = 基础速度 × 距离衰减 × 边缘因子
        double turnStrength = BASE_TURN_SPEED * (1.0 - targetDist * 0.005) * edgeFactor;
        turnStrength = Math.max(MIN_TURN_SPEED, Math.min(MAX_TURN_SPEED, turnStrength));

        // 5.5 应用转向
        if (isFinite(yawDiff) && isFinite(pitchDiff) && isFinite(turnStrength)) {
            // turnCamera receives only the scaled fraction of each gap, not the whole gap.
            ThirdPerson.CAMERA_AGENT.turnCamera(yawDiff * turnStrength, pitchDiff * turnStrength);
        }
    }

    // 检查是否是有效数字
    private static boolean isFinite(double d) {
        return !Double.isNaN(d) && !Double.isInfinite(d);
    }

    private static boolean isFinite(Vec3 v) {
        return isFinite(v.f_82479_) && isFinite(v.f_82480_) && isFinite(v.f_82481_);
    }

    private static boolean isFinite(Vector2d v) {
        return isFinite(v.x) && isFinite(v.y);
    }

    /** 判断目标是否在中心严格区域（不转向） */
    private static boolean isInRelaxedZone(Vector2d screenPos) {
        double centerX = 0.5;
        double centerY = 0.5;
        // The radius is 0.15 in screen fractions with no aspect correction, so on a wide window
        // the dead zone spans more pixels horizontally than vertically.
        double relaxRadius = 0.15;

        double distFromCenter = Math.sqrt(
                Math.pow(screenPos.x - centerX, 2) +
                        Math.pow(screenPos.y - centerY, 2)
        );

        return distFromCenter < relaxRadius;
    }

    /** 计算边缘因子：边缘转向更快，中心较慢 */
    private static double calculateEdgeFactor(Vector2d screenPos) {
        // 如果目标在屏幕外，返回高值（需要快速转向）
        if (screenPos.x < 0 || screenPos.x > 1 || screenPos.y < 0 || screenPos.y > 1) {
            // This also covers the (-1,-1) marker from worldToScreenPosition, so a point behind
            // the camera gets the full factor.
            return 1.0;
        }

        // 计算从中心到边缘的距离（0-1）
        double edgeX = Math.max(Math.abs(screenPos.x - 0.5) - 0.15, 0.0) / 0.2;
        double edgeY = Math.max(Math.abs(screenPos.y - 0.5) - 0.15, 0.0) / 0.2;

        // 返回最大边缘因子
        return Mth.m_14008_(Math.max(edgeX, edgeY), 0.0, 1.0);
    }

    /** 将世界坐标转换为屏幕坐标 */
    private static Vector2d worldToScreenPosition(Camera camera, Vec3 worldPos, float partialTicks) {
        Window window = Minecraft.m_91087_().m_91268_();
        int screenWidth = window.m_85441_();
        int screenHeight = window.m_85442_();

        // 构建变换矩阵
        Vector4f vpPos = new Vector4f(
                (float) (worldPos.f_82479_ - camera.m_90583_().f_82479_),
                (float) (worldPos.f_82480_ - camera.m_90583_().f_82480_),
                (float) (worldPos.f_82481_ - camera.m_90583_().f_82481_),
                1.0f
        );

        // 视图矩阵
        Matrix4f viewMatrix = new Matrix4f();
        // Only rotation is applied here, as the game's camera turns the view: pitch about X, then
        // yaw + 180 about Y; the camera position was already subtracted above.
        viewMatrix.rotate((float) Math.toRadians(camera.m_90589_()), new Vector3f(1, 0, 0));
        viewMatrix.rotate((float) Math.toRadians(camera.m_90590_() + 180.0F), new Vector3f(0, 1, 0));
        viewMatrix.transform(vpPos);

        // 透视矩阵
        float fov = (float) Math.toRadians(
                Minecraft.m_91087_().f_91066_.m_231837_().m_231551_()
        );
        float aspect = (float) screenWidth / screenHeight;
        // A very small ratio, such as one from a zero width, is replaced with 1.777.
        if (aspect < 0.01f) aspect = 1.777f;

        // The near and far planes are 0.05 and 1000; afterward only the x, y and w outputs are
        // read.
        Matrix4f projMatrix = new Matrix4f().perspective(fov, aspect, 0.05f, 1000f);
        projMatrix.transform(vpPos);

        // A w near zero cannot be divided and a w below it is behind the camera, so (-1,-1) marks
        // the point as off-screen.
        if (vpPos.w() < 1e-5f) return new Vector2d(-1, -1);

        // 转换为NDC
        float ndcX = vpPos.x() / vpPos.w();
        float ndcY = vpPos.y() / vpPos.w();

        if (Float.isNaN(ndcX) || Float.isNaN(ndcY)) return new Vector2d(-1, -1);

        // 转换为屏幕坐标（0-1范围）
        double screenX = (ndcX + 1.0) / 2.0;
        // Y is flipped so that 0 is the top of the screen; NDC (0.5, 0.5) maps to (0.75, 0.25).
        double screenY = 1 - (ndcY + 1.0) / 2.0;

        return new Vector2d(screenX, screenY);
    }


    /** 获取目标中心点位置 */
    private static Vec3 getTargetPosition(Entity target, float partialTicks) {
        // By default the aim point sits 60% of the entity height above its interpolated position.
        double yOffset = target.m_20206_() * 0.6;
        Vec3 pos = target.m_20318_(partialTicks);

        // 确保位置有效
        if (!isFinite(pos.f_82479_) || !isFinite(pos.f_82480_) || !isFinite(pos.f_82481_)) {
            // Falls back to the last finite aim point, unless that field still holds the initial
            // Vec3.f_82478_ object, in which case it uses target.m_20182_().
            return lastValidTargetPos != Vec3.f_82478_ ? lastValidTargetPos : target.m_20182_();
        }

        // 如果是 EnemyEntity，使用其锁定位置
        if (target instanceof EnemyEntity ee) {
            // An EnemyEntity with a finite lock position is aimed at exactly that point, with no
            // height offset added.
            Vec3 lockPos = ee.getLockPos();
            if (lockPos != null && isFinite(lockPos)) {
                return new Vec3(lockPos.f_82479_, lockPos.f_82480_, lockPos.f_82481_);
            }
        }

        return new Vec3(pos.f_82479_, pos.f_82480_ + yOffset, pos.f_82481_);
    }

}
