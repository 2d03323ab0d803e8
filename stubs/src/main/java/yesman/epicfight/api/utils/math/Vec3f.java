// Stand-in for Epic Fight's Vec3f: an immutable float vector.
package yesman.epicfight.api.utils.math;

import net.minecraft.world.phys.Vec3;

public class Vec3f {
    public static final Vec3f ZERO = new Vec3f(0.0F, 0.0F, 0.0F);
    public final float x, y, z;

    public Vec3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3f(double x, double y, double z) {
        this((float) x, (float) y, (float) z);
    }

    public Vec3 toDoubleVector() { return new Vec3(x, y, z); }

    @Override public boolean equals(Object o) { return o instanceof Vec3f v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return Float.hashCode(x) * 961 + Float.hashCode(y) * 31 + Float.hashCode(z); }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
