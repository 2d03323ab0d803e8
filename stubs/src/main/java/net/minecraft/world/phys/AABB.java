// Stand-in for Minecraft's AABB: an axis-aligned box with the queries the mod and other stand-ins call.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;

public class AABB {
    public final double f_82288_, f_82289_, f_82290_; // min x, y, z
    public final double f_82291_, f_82292_, f_82293_; // max x, y, z

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    /** Box between the two positions' coordinates. */
    public AABB(BlockPos a, BlockPos b) {
        this(a.m_123341_(), a.m_123342_(), a.m_123343_(), b.m_123341_(), b.m_123342_(), b.m_123343_());
    }

    /** The unit cube of one block. */
    public AABB(BlockPos pos) {
        this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    public AABB m_82377_(double x, double y, double z) {
        return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    public AABB m_82400_(double d) {
        return m_82377_(d, d, d);
    }

    /** Stretches the box along a vector (the side the vector points to grows). */
    public AABB m_82363_(double x, double y, double z) {
        double x1 = f_82288_, y1 = f_82289_, z1 = f_82290_, x2 = f_82291_, y2 = f_82292_, z2 = f_82293_;
        if (x < 0) x1 += x; else x2 += x;
        if (y < 0) y1 += y; else y2 += y;
        if (z < 0) z1 += z; else z2 += z;
        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    public AABB m_82369_(Vec3 v) {
        return m_82363_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    public AABB m_82386_(double x, double y, double z) {
        return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    public AABB m_82383_(Vec3 v) {
        return m_82386_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    public boolean m_82381_(AABB o) {
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_
                && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }

    public boolean m_82393_(double x, double y, double z) {
        return x >= f_82288_ && x < f_82291_ && y >= f_82289_ && y < f_82292_ && z >= f_82290_ && z < f_82293_;
    }

    public boolean m_82390_(Vec3 v) {
        return m_82393_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    public Vec3 m_82399_() {
        return new Vec3((f_82288_ + f_82291_) / 2, (f_82289_ + f_82292_) / 2, (f_82290_ + f_82293_) / 2);
    }

    /** First point where the segment from..to enters this box (from itself if it starts inside). */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
        double[] min = {f_82288_, f_82289_, f_82290_};
        double[] max = {f_82291_, f_82292_, f_82293_};
        // tEnter starts at 0, so a segment that starts inside or on the box gives from itself;
        // Minecraft's clip only counts a face crossed at t above 0 and gives empty then.
        double tEnter = 0, tExit = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-12) {
                if (o[i] < min[i] || o[i] > max[i]) return Optional.empty();
            } else {
                double t1 = (min[i] - o[i]) / d[i], t2 = (max[i] - o[i]) / d[i];
                tEnter = Math.max(tEnter, Math.min(t1, t2));
                tExit = Math.min(tExit, Math.max(t1, t2));
                if (tEnter > tExit) return Optional.empty();
            }
        }
        return Optional.of(new Vec3(o[0] + d[0] * tEnter, o[1] + d[1] * tEnter, o[2] + d[2] * tEnter));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AABB b && b.f_82288_ == f_82288_ && b.f_82289_ == f_82289_ && b.f_82290_ == f_82290_
                && b.f_82291_ == f_82291_ && b.f_82292_ == f_82292_ && b.f_82293_ == f_82293_;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_);
    }

    @Override
    public String toString() {
        return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
    }
}
