/*
 * Adds a boolean flag to an enemy as synced entity data with a default of false. It is read and
 * written through isFire and setIsFire and stored in a CompoundTag under "is_fire". m_8097_ must
 * register IS_FIRE before the getters touch it. m_7378_ overwrites the flag only when the tag
 * holds the key, so a tag without it keeps the current value.
 */
package com.zalnevo.tde.entity.enemy.e1;

import com.zalnevo.tde.entity.enemy.EnemyEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class SREntity extends EnemyEntity {
    protected SREntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }
    protected static final EntityDataAccessor<Boolean> IS_FIRE = SynchedEntityData.m_135353_(SREntity.class, EntityDataSerializers.f_135035_);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.m_20088_().m_135372_(IS_FIRE, false);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("is_fire", this.f_19804_.m_135370_(IS_FIRE));
    }

    public boolean isFire() {
        return this.f_19804_.m_135370_(IS_FIRE);
    }

    public void setIsFire(boolean isFire) {
        this.f_19804_.m_135381_(IS_FIRE, isFire);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("is_fire")) {
            this.f_19804_.m_135381_(IS_FIRE, tag.m_128471_("is_fire"));
        }
    }
}
