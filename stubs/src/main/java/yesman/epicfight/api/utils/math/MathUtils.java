// Stand-in for Epic Fight's MathUtils: the angle and model-matrix helpers the mod calls.
package yesman.epicfight.api.utils.math;

import net.minecraft.world.phys.Vec3;

public class MathUtils {
    public static final Vec3f X_AXIS = new Vec3f(1.0F, 0.0F, 0.0F);
    public static final Vec3f Y_AXIS = new Vec3f(0.0F, 1.0F, 0.0F);

    /** Minecraft yaw (degrees) that faces along the vector: 0 faces +Z, 90 faces -X. */
    public static float getYRotOfVector(Vec3 v) {
        return (float) Math.toDegrees(Math.atan2(-v.x, v.z));
    }

    /** Minecraft pitch (degrees) of the vector: positive looks down. */
    public static float getXRotOfVector(Vec3 v) {
        double horizontal = Math.sqrt(v.x * v.x + v.z * v.z);
        return (float) -Math.toDegrees(Math.atan2(v.y, horizontal));
    }

    public static float lerp(float partial, float from, float to) {
        return from + (to - from) * partial;
    }

    /** Model matrix: translation, body yaw and pitch interpolated at partialTick, then scale. */
    public static OpenMatrix4f getModelMatrixIntegral(float xPosO, float xPos, float yPosO, float yPos, float zPosO, float zPos,
                                                      float xRotO, float xRot, float yRotO, float yRot, float partialTick,
                                                      float scaleX, float scaleY, float scaleZ) {
        OpenMatrix4f m = new OpenMatrix4f();
        m.translate(lerp(partialTick, xPosO, xPos), lerp(partialTick, yPosO, yPos), lerp(partialTick, zPosO, zPos));
        m.rotateDeg(-lerp(partialTick, yRotO, yRot), Y_AXIS);
        m.rotateDeg(lerp(partialTick, xRotO, xRot), X_AXIS);
        return m.scale(scaleX, scaleY, scaleZ);
    }
}
