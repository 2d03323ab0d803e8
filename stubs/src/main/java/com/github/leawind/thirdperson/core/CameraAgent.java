// Stand-in for the Third Person mod's camera agent: the third-person camera rotation (pitch, yaw), the raw
// camera it drives, turning, and picking the entity the camera looks at.
package com.github.leawind.thirdperson.core;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector2d;

public class CameraAgent {
    // x = pitch (xRot), y = yaw (yRot), in degrees
    private final Vector2d rotation = new Vector2d();
    public Camera rawCamera = new Camera();

    public Camera getRawCamera() {
        return rawCamera;
    }

    public Vector2d getRotation() {
        return new Vector2d(rotation);
    }

    public void setRotation(Vector2d rot) {
        rotation.set(Math.max(-90, Math.min(90, rot.x)), rot.y);
        if (rawCamera != null) {
            rawCamera.xRot = (float) rotation.x;
            rawCamera.yRot = (float) rotation.y;
        }
    }

    public void turnCamera(double dYRot, double dXRot) {
        setRotation(new Vector2d(rotation.x + dXRot, rotation.y + dYRot));
    }

    // The nearest entity (other than the viewer) whose box the camera's line of sight crosses within range
    public EntityHitResult pickEntity(double range) {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level == null || rawCamera == null) return null;
        double pitch = Math.toRadians(rotation.x), yaw = Math.toRadians(rotation.y);
        Vec3 dir = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        Vec3 from = rawCamera.m_90583_();
        Vec3 to = from.m_82549_(dir.m_82490_(range));
        AABB area = new AABB(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_).m_82400_(1.0);
        Entity viewer = minecraft.m_91288_();
        EntityHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity entity : level.m_45976_(Entity.class, area)) {
            if (entity == viewer || entity == minecraft.f_91074_) continue;
            var hit = entity.m_20191_().m_82371_(from, to);
            if (hit.isPresent() && hit.get().m_82557_(from) < bestDist) {
                bestDist = hit.get().m_82557_(from);
                best = new EntityHitResult(entity, hit.get());
            }
        }
        return best;
    }
}
