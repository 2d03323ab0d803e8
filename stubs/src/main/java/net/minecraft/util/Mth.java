// Stand-in for Minecraft's Mth: the math helpers the mod calls.
package net.minecraft.util;

public class Mth {
    /** atan2(y, x) in radians. */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    /** Wraps an angle in degrees into [-180, 180). */
    public static double m_14175_(double degrees) {
        double d = degrees % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
}
