// Stand-in for Minecraft's DamageSource: a damage type with the direct and causing entities and a position.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity directEntity;
    @Nullable private final Entity causingEntity;
    @Nullable private final Vec3 damageSourcePosition;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 position) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.damageSourcePosition = position;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null, null);
    }

    /** The entity responsible (the shooter for a projectile). */
    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    /** The entity that touched the victim (the projectile itself). */
    @Nullable
    public Entity m_7640_() {
        return directEntity;
    }

    public Holder<DamageType> m_269150_() {
        return type;
    }

    public DamageType m_269415_() {
        return type.value();
    }

    public String m_19385_() {
        return type.value().msgId();
    }

    /** The given position, else the direct entity's position, else null. */
    @Nullable
    public Vec3 m_7270_() {
        if (damageSourcePosition != null) return damageSourcePosition;
        return directEntity != null ? directEntity.m_20182_() : null;
    }

    @Override
    public String toString() {
        return "DamageSource (" + m_19385_() + ")";
    }
}
