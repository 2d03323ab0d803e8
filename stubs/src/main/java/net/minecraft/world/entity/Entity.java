// Stand-in for Minecraft's Entity: level, position, motion, rotations, box, synched data, ticking and removal.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_ = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    /** Ticks lived; tickCount mirrors it (the mod reads both names). */
    public int f_19797_, tickCount;
    private Vec3 position = Vec3.f_82478_;
    /** Position at the start of the current tick (xOld, yOld, zOld). */
    public double f_19790_, f_19791_, f_19792_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    private AABB bb;
    private boolean onGround;
    public boolean f_19794_;
    public float f_19789_;
    /** Whether the entity is in a fluid (the stand-in level has no fluids; a run may set it). */
    public boolean inFluid;
    public int f_19802_;
    private boolean noGravity, invulnerable, sprinting, shiftKeyDown, addedToWorld;
    private float walkDist, nextStep = 1.0F;
    @Nullable private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.gatherCapabilities();
    }

    /** Defines this entity's synched data; runs in Entity's constructor, before subclass fields are set. */
    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    /** Writes position, motion, rotation, flags and id, then the subclass data (m_7380_). */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("PosX", m_20185_());
        tag.m_128347_("PosY", m_20186_());
        tag.m_128347_("PosZ", m_20189_());
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128359_("UUID", f_19820_.toString());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        deltaMovement = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        m_146922_(tag.m_128457_("Yaw"));
        m_146926_(tag.m_128457_("Pitch"));
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19789_ = tag.m_128457_("FallDistance");
        onGround = tag.m_128471_("OnGround");
        noGravity = tag.m_128471_("NoGravity");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128441_("UUID")) f_19820_ = UUID.fromString(tag.m_128461_("UUID"));
        m_7378_(tag);
    }

    // ---- identity ----

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return f_19820_;
    }

    public void m_20084_(UUID uuid) {
        this.f_19820_ = uuid;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    public Component m_5446_() {
        return Component.m_237115_(type.m_20675_());
    }

    public DamageSources m_269291_() {
        return DamageSources.INSTANCE;
    }

    // ---- position and motion ----

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public float m_20192_() {
        return type.getHeight() * 0.85F;
    }

    public double m_20188_() {
        return position.f_82480_ + m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_()));
    }

    /** The block under the entity's feet. */
    public BlockPos m_20097_() {
        return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_() - 0.2D), (int) Math.floor(m_20189_()));
    }

    /** Position interpolated between the start of this tick and now. */
    public Vec3 m_20318_(float partialTick) {
        return new Vec3(f_19790_ + (m_20185_() - f_19790_) * partialTick, f_19791_ + (m_20186_() - f_19791_) * partialTick,
                f_19792_ + (m_20189_() - f_19792_) * partialTick);
    }

    public Vec3 getPosition(float partialTick) {
        return m_20318_(partialTick);
    }

    /** Moves the entity to (x, y, z) and rebuilds its bounding box. */
    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.bb = m_142242_();
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** The same as m_146884_, under the unmapped name one mod file uses. */
    public void setPos(Vec3 pos) {
        m_146884_(pos);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_5997_(double x, double y, double z) {
        this.deltaMovement = deltaMovement.m_82520_(x, y, z);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    /**
     * Moves by the vector. Without noPhysics, a downward move that ends inside a non-air block stands the
     * entity on top of it (landing: vertical motion stops, fall damage is checked); walking on ground plays
     * a step sound every block. Sideways moves are not blocked.
     */
    public void m_6478_(MoverType type, Vec3 move) {
        if (f_19794_) {
            m_6034_(m_20185_() + move.f_82479_, m_20186_() + move.f_82480_, m_20189_() + move.f_82481_);
            return;
        }
        double nx = m_20185_() + move.f_82479_, ny = m_20186_() + move.f_82480_, nz = m_20189_() + move.f_82481_;
        boolean landed = false;
        if (move.f_82480_ <= 0.0D) {
            BlockPos feet = new BlockPos((int) Math.floor(nx), (int) Math.floor(ny), (int) Math.floor(nz));
            if (isSolid(feet)) {
                ny = feet.m_123342_() + 1;
                landed = true;
            } else if (move.f_82480_ == 0.0D && ny == Math.floor(ny)) {
                landed = isSolid(feet.m_6630_(-1));
            }
        }
        m_6034_(nx, ny, nz);
        if (landed) {
            if (deltaMovement.f_82480_ < 0.0D) deltaMovement = new Vec3(deltaMovement.f_82479_, 0.0D, deltaMovement.f_82481_);
            if (f_19789_ > 0.0F) m_142535_(f_19789_, 1.0F, m_269291_().fall());
            f_19789_ = 0.0F;
        } else if (move.f_82480_ < 0.0D) {
            f_19789_ -= (float) move.f_82480_;
        }
        onGround = landed;
        if (onGround) {
            walkDist += (float) Math.sqrt(move.f_82479_ * move.f_82479_ + move.f_82481_ * move.f_82481_);
            if (walkDist > nextStep) {
                nextStep = walkDist + 1.0F;
                BlockPos below = m_20097_();
                BlockState state = level.m_8055_(below);
                if (state != null && !state.m_60795_()) m_7355_(below, state);
            }
        }
    }

    private boolean isSolid(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state != null && !state.m_60795_();
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    /** Fall damage on landing; a plain entity takes none. */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public double m_20280_(Entity other) {
        return position.m_82557_(other.position);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    // ---- rotation ----

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        if (Float.isFinite(yRot)) this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        if (Float.isFinite(xRot)) this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot));
    }

    public float m_5675_(float partialTick) {
        return partialTick == 1.0F ? yRot : f_19859_ + (yRot - f_19859_) * partialTick;
    }

    public float m_5686_(float partialTick) {
        return partialTick == 1.0F ? xRot : f_19860_ + (xRot - f_19860_) * partialTick;
    }

    /** Unit vector the entity looks along (yaw 0 faces +z, yaw 90 faces -x, pitch 90 faces down). */
    public Vec3 m_20252_(float partialTick) {
        double yaw = Math.toRadians(m_5675_(partialTick)), pitch = Math.toRadians(m_5686_(partialTick));
        double h = Math.cos(pitch);
        return new Vec3(-Math.sin(yaw) * h, -Math.sin(pitch), Math.cos(yaw) * h);
    }

    public Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    public float m_6080_() {
        return 0.0F;
    }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    // ---- bounding box ----

    public AABB m_20191_() {
        return bb;
    }

    public void m_20011_(AABB bb) {
        this.bb = bb;
    }

    /** The box the type's size gives around the current position (feet at the bottom, centred on x and z). */
    protected AABB m_142242_() {
        double w = type.getWidth() / 2.0D;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.getHeight(), m_20189_() + w);
    }

    public float m_20206_() {
        return type.getHeight();
    }

    public float m_20205_() {
        return type.getWidth();
    }

    // ---- flags ----

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /** Whether the sneak key is held (a player crouches while it is). */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_5829_() {
        return false;
    }

    public boolean m_6051_() {
        return true;
    }

    public boolean m_5843_() {
        return true;
    }

    public boolean m_142559_() {
        return false;
    }

    // ---- ticking ----

    /** One tick: remembers the old position and rotation, counts the tick, then runs m_6075_. */
    public void m_8119_() {
        f_19790_ = m_20185_();
        f_19791_ = m_20186_();
        f_19792_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
        tickCount = ++f_19797_;
        m_6075_();
    }

    public void m_6075_() {
    }

    // ---- interaction ----

    /** A plain entity cannot be damaged. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** Pushes this entity and the other apart (each by up to 0.05, less when farther). */
    public void push(Entity other) {
        if (this.f_19794_ || other.f_19794_) return;
        double dx = other.m_20185_() - m_20185_(), dz = other.m_20189_() - m_20189_();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01D) return;
        d = Math.sqrt(d);
        double f = Math.min(1.0D, 1.0D / d) * 0.05D / d;
        this.m_5997_(-dx * f, 0.0D, -dz * f);
        other.m_5997_(dx * f, 0.0D, dz * f);
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** Plays a sound at the entity (recorded by the level). */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (sound != null) level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }

    // ---- removal ----

    /** remove: what a kill or a discard calls; a subclass may add to it. */
    public void m_142687_(RemovalReason reason) {
        m_142467_(reason);
    }

    /** setRemoved: the first reason stays; the level's unload calls this, not m_142687_. */
    public final void m_142467_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        invalidateCaps();
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void discard() {
        m_146870_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    @Nullable
    public RemovalReason m_146911_() {
        return removalReason;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    // ---- Forge ----

    public void onAddedToWorld() {
        addedToWorld = true;
    }

    public void onRemovedFromWorld() {
        addedToWorld = false;
    }

    public boolean isAddedToWorld() {
        return addedToWorld;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + type + " #" + id + " at " + position + "]";
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION
    }
}
