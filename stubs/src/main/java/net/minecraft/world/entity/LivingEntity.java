// Stand-in for Minecraft's LivingEntity: health and attributes, effects, hurt/die (through Forge's attack and hurt events), hands and armour (their items' modifiers applied), and movement.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    /** Each slot's item as of the last equipment check (by slot ordinal); its modifiers are the ones applied. */
    private final Item[] lastEquipment = new Item[EquipmentSlot.values().length];
    /** Slots whose item broke (m_21166_), in order; nothing is shown. */
    public final List<EquipmentSlot> brokenItemSlots = new ArrayList<>();
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public int f_20916_;
    public int f_20919_;
    protected boolean f_20890_;
    private float lastHurt;
    @Nullable private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.m_21153_(this.m_21233_());
        this.f_20883_ = this.f_20885_ = this.m_146908_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    /** Forge: the entity as a LivingEntity. */
    public LivingEntity self() {
        return this;
    }

    // ---- attributes and health ----

    public AttributeMap m_21204_() {
        return attributes;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return this.f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    public void m_21153_(float health) {
        this.f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        float health = m_21223_();
        if (health > 0.0F) m_21153_(health + amount);
    }

    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    // ---- effects ----

    /** Adds the effect, or merges it into the one already active (a higher amplifier or a longer duration wins). */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            return true;
        }
        return old.m_19558_(instance);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    public Collection<MobEffectInstance> m_21220_() {
        return Collections.unmodifiableCollection(activeEffects.values());
    }

    /** Ticks every active effect and drops the ones that ran out. */
    protected void m_21217_() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (!instance.m_19552_(this)) activeEffects.remove(instance.m_19544_(), instance);
        }
    }

    // ---- damage and death ----

    /**
     * Forge's LivingAttackEvent comes first (a cancel refuses the hurt). Server side only. While the hurt
     * cooldown (f_19802_) is above 10 only the part of a hit above the last one counts; otherwise the full
     * amount counts and the cooldown restarts at 20. Death follows at 0 health.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_20147_() || m_213877_() || m_9236_().f_46443_ || m_21224_()) return false;
        boolean fresh;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20916_ = 10;
            fresh = true;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        if (m_21224_()) {
            m_5496_(m_5592_(), 1.0F, 1.0F);
            m_6667_(source);
        } else if (fresh) {
            m_5496_(m_7975_(source), 1.0F, 1.0F);
        }
        return true;
    }

    /** Posts Forge's LivingHurtEvent (its amount counts; a cancel takes nothing), then takes the damage off health, after armour (armor attribute, when the type has it). */
    protected void m_6475_(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0.0F) return;
        if (attributes.m_22171_(Attributes.f_22284_)) {
            float armor = (float) m_21133_(Attributes.f_22284_);
            float reduction = Math.max(armor * 0.2F, Math.min(armor - amount / 2.0F, 20.0F));
            amount *= 1.0F - reduction / 25.0F;
        }
        m_21153_(m_21223_() - amount);
    }

    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) return;
        f_20890_ = true;
    }

    /** Counts the death ticks; the body is removed (KILLED) after 20. */
    protected void m_6153_() {
        f_20919_++;
        if (f_20919_ >= 20 && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    // ---- hands and armour ----

    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems[slot.m_20749_()] = stack;
        else armorItems[slot.m_20749_()] = stack;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public void m_21166_(EquipmentSlot slot) {
        brokenItemSlots.add(slot);
    }

    // ---- rotation and sight ----

    @Override
    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    /** True when a block-collider ray from eye to eye hits nothing (and the other is within 128 blocks). */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        if (to.m_82554_(from) > 128.0D) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    @Override
    public boolean m_6094_() {
        return m_6084_();
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    // ---- ticking ----

    /** Posts Forge's LivingTickEvent (a cancel skips the tick), then ticks the entity, swaps changed equipment's modifiers, runs m_8107_ and the walk animation. */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        super.m_8119_();
        detectEquipmentUpdates();
        m_8107_();
        double dx = m_20185_() - f_19790_, dz = m_20189_() - f_19792_;
        f_267362_.m_267566_((float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0D, 1.0D), 0.4F);
    }

    /** Where a slot's item changed since the last check, the old item's modifiers for that slot come off and the new one's go on. */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            Item old = lastEquipment[slot.ordinal()], now = m_6844_(slot).m_41720_();
            if (old == now) continue;
            if (old != null) old.m_7167_(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = m_21051_(attribute);
                if (instance != null) instance.m_22120_(modifier.getId());
            });
            now.m_7167_(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = m_21051_(attribute);
                if (instance != null) {
                    instance.m_22120_(modifier.getId());
                    instance.m_22118_(modifier);
                }
            });
            lastEquipment[slot.ordinal()] = now;
        }
    }

    /** Counts down hurt time and the hurt cooldown, runs the death ticks, ticks effects. */
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (f_20916_ > 0) f_20916_--;
        if (f_19802_ > 0) f_19802_--;
        if (m_21224_()) m_6153_();
        m_21217_();
    }

    /** Where the entity moves itself (server side for mobs): AI step, then travel; then pushes touching entities. */
    public void m_8107_() {
        Vec3 d = m_20184_();
        m_20256_(new Vec3(Math.abs(d.f_82479_) < 0.003D ? 0 : d.f_82479_, Math.abs(d.f_82480_) < 0.003D ? 0 : d.f_82480_,
                Math.abs(d.f_82481_) < 0.003D ? 0 : d.f_82481_));
        if (!m_6084_()) return;
        if (isControlledByLocalInstance()) {
            m_6140_();
            m_7023_(Vec3.f_82478_);
        }
        if (!m_9236_().f_46443_) {
            for (Entity other : m_9236_().m_45933_(this, m_20191_())) {
                if (other.m_6094_()) m_7324_(other);
            }
        }
    }

    /** Pushes a touching entity: by default it and this one move apart. */
    protected void m_7324_(Entity other) {
        other.push(this);
    }

    /** Whether this side moves the entity (the server for mobs). */
    protected boolean isControlledByLocalInstance() {
        return !m_9236_().f_46443_;
    }

    /** The AI step; Mob runs its goals here. */
    protected void m_6140_() {
    }

    /** Moves by the current motion, then applies gravity (0.08, unless no-gravity) and drag (0.91 in air, 0.546 on ground). */
    public void m_7023_(Vec3 input) {
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 c = m_20184_();
        double vy = m_20068_() ? c.f_82480_ : c.f_82480_ - 0.08D;
        double drag = m_20096_() ? 0.546D : 0.91D;
        m_20256_(new Vec3(c.f_82479_ * drag, vy * 0.98D, c.f_82481_ * drag));
    }
}
