// Stand-in for Minecraft's Vec3: an immutable double vector with the operations the mod calls.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_, f_82480_, f_82481_;
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = this.x = x;
        this.f_82480_ = this.y = y;
        this.f_82481_ = this.z = z;
    }

    public double m_7096_() { return x; }
    public double m_7098_() { return y; }
    public double m_7094_() { return z; }
    public Vec3 m_82490_(double s) { return new Vec3(x * s, y * s, z * s); }
    public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 m_82549_(Vec3 v) { return m_82520_(v.x, v.y, v.z); }
    public Vec3 m_82546_(Vec3 v) { return m_82520_(-v.x, -v.y, -v.z); }
    public double m_82526_(Vec3 v) { return x * v.x + y * v.y + z * v.z; }
    public double m_82556_() { return x * x + y * y + z * z; }
    public double m_82553_() { return Math.sqrt(m_82556_()); }
    public double m_165924_() { return Math.sqrt(x * x + z * z); }
    public double m_82557_(Vec3 v) { return m_82546_(v).m_82556_(); }
    public double m_82554_(Vec3 v) { return Math.sqrt(m_82557_(v)); }
    public Vec3 m_82541_() {
        double l = m_82553_();
        return l < 1.0E-4 ? f_82478_ : new Vec3(x / l, y / l, z / l);
    }

    /**
     * Compares with ==, so 0.0 matches -0.0 and a NaN part never matches, unlike Minecraft's Vec3,
     * which compares each part with Double.compare.
     */
    @Override public boolean equals(Object o) {
        return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z;
    }
    @Override public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
