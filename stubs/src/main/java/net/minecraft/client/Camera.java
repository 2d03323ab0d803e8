// Stand-in for Minecraft's Camera: a position and a rotation a run (or the camera mod) sets.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 position = Vec3.f_82478_;
    public float xRot;
    public float yRot;

    // getPosition
    public Vec3 m_90583_() {
        return position;
    }

    // getXRot
    public float m_90589_() {
        return xRot;
    }

    // getYRot
    public float m_90590_() {
        return yRot;
    }
}
