// Stand-in for Minecraft's MoveControl: steers a mob toward a wanted position at a speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_, f_24976_, f_24977_;
    protected double f_24978_;
    private boolean moving;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    /** Sets where to go and the speed modifier (times the mob's movement speed). */
    public void m_6849_(double x, double y, double z, double speedModifier) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speedModifier;
        this.moving = true;
    }

    public boolean m_24995_() {
        return moving;
    }

    /**
     * One tick: when a move was asked, faces the wanted position (turning at most 90 degrees) and sets the
     * mob's horizontal motion toward it (movement speed x modifier, not past it), keeping vertical motion;
     * a step up of more than half a block nearby gives a jump.
     */
    public void m_8126_() {
        if (!moving) return;
        moving = false;
        Mob mob = f_24974_;
        double dx = f_24975_ - mob.m_20185_(), dy = f_24976_ - mob.m_20186_(), dz = f_24977_ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 5.0E-4D) return;
        float wantYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float diff = wantYaw - mob.m_146908_();
        while (diff < -180.0F) diff += 360.0F;
        while (diff >= 180.0F) diff -= 360.0F;
        mob.m_146922_(mob.m_146908_() + Math.max(-90.0F, Math.min(90.0F, diff)));
        mob.m_5618_(mob.m_146908_());
        double speed = Math.min(dist, f_24978_ * mob.m_21133_(Attributes.f_22279_));
        Vec3 motion = mob.m_20184_();
        double vy = motion.f_82480_;
        if (dy > 0.5D && dist < Math.max(1.0D, mob.m_20205_()) && mob.m_20096_()) vy = 0.42D;
        mob.m_20256_(new Vec3(dx / dist * speed, vy, dz / dist * speed));
    }
}
