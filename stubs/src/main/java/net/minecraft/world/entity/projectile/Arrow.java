// Stand-in for Minecraft's Arrow: a shot arrow that flies (gravity, drag), sticks in blocks and damages what it hits.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Arrow extends Entity {
    public static final EntityType<Arrow> TYPE = EntityType.Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("arrow");
    @Nullable private Entity owner;
    private double baseDamage = 2.0D;
    private boolean inGround;
    /** The entity this arrow hit (it is removed after the hit). */
    @Nullable public Entity hitEntity;

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    /** An arrow shot by the shooter, starting just below its eyes. */
    public Arrow(Level level, LivingEntity shooter) {
        this(TYPE, level);
        this.owner = shooter;
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
    }

    @Nullable
    public Entity getOwner() {
        return owner;
    }

    public void m_36781_(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public boolean isInGround() {
        return inGround;
    }

    /**
     * Flies one step along its motion: the first living entity (not the owner) whose box, grown by 0.3, the step
     * crosses before any block takes ceil(speed x base damage) as arrow damage and the arrow is removed; a block
     * stops it where it hit. Then gravity 0.05 and drag 0.99; a stuck arrow is removed after 1200 ticks.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (inGround) {
            if (f_19797_ >= 1200) m_146870_();
            return;
        }
        Vec3 motion = m_20184_();
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(motion);
        HitResult blockHit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (blockHit.m_6662_() != HitResult.Type.MISS) to = blockHit.m_82450_();
        Entity target = null;
        double best = Double.MAX_VALUE;
        AABB sweep = m_20191_().m_82369_(motion).m_82400_(1.0D);
        for (Entity e : m_9236_().m_45933_(this, sweep)) {
            if (!(e instanceof LivingEntity) || e == owner || !e.m_6084_()) continue;
            var hit = e.m_20191_().m_82400_(0.3D).m_82371_(from, to);
            if (hit.isPresent() && hit.get().m_82557_(from) < best) {
                best = hit.get().m_82557_(from);
                target = e;
            }
        }
        if (target != null) {
            int damage = (int) Math.ceil(Math.max(0.0D, motion.m_82553_() * baseDamage));
            hitEntity = target;
            target.m_6469_(m_269291_().arrow(this, owner), damage);
            m_146870_();
            return;
        }
        m_146884_(to);
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            inGround = true;
            m_20256_(Vec3.f_82478_);
            return;
        }
        double h = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        m_146922_((float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(motion.f_82480_, h)));
        Vec3 next = motion.m_82490_(0.99D);
        if (!m_20068_()) next = next.m_82520_(0.0D, -0.05D, 0.0D);
        m_20256_(next);
    }
}
