// Stand-in for Epic Fight's Collider: an oriented box in the attacker's facing frame that finds the entities it reaches.
package yesman.epicfight.api.collider;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Collider {
    /** Half extents along the attacker's right, up and forward axes. */
    protected final double halfX, halfY, halfZ;
    /** Box centre offset from the attacker's position, on the same axes. */
    protected final double centerX, centerY, centerZ;

    protected Collider(double vertexX, double vertexY, double vertexZ, double centerX, double centerY, double centerZ) {
        this.halfX = Math.abs(vertexX);
        this.halfY = Math.abs(vertexY);
        this.halfZ = Math.abs(vertexZ);
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
    }

    /**
     * Entities in the owner's level whose boxes intersect this box. No animation data moves the
     * joints, so the box sits at the owner's position, turned by its yaw (x right, y up, z forward).
     */
    public List<Entity> getCollideEntities(Entity owner) {
        double yaw = Math.toRadians(owner.m_146908_());
        double fx = -Math.sin(yaw), fz = Math.cos(yaw);   // forward
        double rx = -Math.cos(yaw), rz = -Math.sin(yaw);  // right
        Vec3 pos = owner.m_20182_();
        double cx = pos.x + rx * centerX + fx * centerZ;
        double cy = pos.y + centerY;
        double cz = pos.z + rz * centerX + fz * centerZ;
        double ex = Math.abs(rx) * halfX + Math.abs(fx) * halfZ;
        double ez = Math.abs(rz) * halfX + Math.abs(fz) * halfZ;
        AABB query = new AABB(cx - ex, cy - halfY, cz - ez, cx + ex, cy + halfY, cz + ez);
        List<Entity> result = new ArrayList<>();
        for (Entity e : owner.m_9236_().m_45933_(owner, query)) {
            if (intersects(e.m_20191_(), cx, cy, cz, rx, rz, fx, fz)) result.add(e);
        }
        return result;
    }

    /** Separating-axis test of the yaw-turned box against an axis-aligned box. */
    private boolean intersects(AABB box, double cx, double cy, double cz, double rx, double rz, double fx, double fz) {
        double bx = (box.f_82288_ + box.f_82291_) / 2, by = (box.f_82289_ + box.f_82292_) / 2, bz = (box.f_82290_ + box.f_82293_) / 2;
        double ax = (box.f_82291_ - box.f_82288_) / 2, ay = (box.f_82292_ - box.f_82289_) / 2, az = (box.f_82293_ - box.f_82290_) / 2;
        double dx = cx - bx, dz = cz - bz;
        if (Math.abs(cy - by) > halfY + ay) return false;
        if (Math.abs(dx) > ax + Math.abs(rx) * halfX + Math.abs(fx) * halfZ) return false;
        if (Math.abs(dz) > az + Math.abs(rz) * halfX + Math.abs(fz) * halfZ) return false;
        if (Math.abs(dx * rx + dz * rz) > halfX + Math.abs(rx) * ax + Math.abs(rz) * az) return false;
        return Math.abs(dx * fx + dz * fz) <= halfZ + Math.abs(fx) * ax + Math.abs(fz) * az;
    }
}
