// Stand-in for Epic Fight's OpenMatrix4f: a 4x4 transform backed by JOML's Matrix4f.
package yesman.epicfight.api.utils.math;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class OpenMatrix4f {
    private final Matrix4f matrix;

    public OpenMatrix4f() { this.matrix = new Matrix4f(); }
    public OpenMatrix4f(Matrix4f matrix) { this.matrix = new Matrix4f(matrix); }

    public OpenMatrix4f translate(float x, float y, float z) { matrix.translate(x, y, z); return this; }
    public OpenMatrix4f rotateDeg(float degrees, Vec3f axis) { matrix.rotate((float) Math.toRadians(degrees), axis.x, axis.y, axis.z); return this; }
    public OpenMatrix4f scale(float x, float y, float z) { matrix.scale(x, y, z); return this; }

    public Vec3f transform(Vec3f v) {
        Vector3f r = matrix.transformPosition(new Vector3f(v.x, v.y, v.z));
        return new Vec3f(r.x, r.y, r.z);
    }

    public Matrix4f toMatrix4f() { return new Matrix4f(matrix); }

    @Override public String toString() { return matrix.toString(); }
}
