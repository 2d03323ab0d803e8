/*
 * Abstract base for owned mob entities, which stores its owner as a synced optional UUID. The
 * owner constructor stores the owner's UUID through tame. getOwner turns that UUID back into a
 * living entity, and getOwnerPatch and getPatch fetch Epic Fight capability patches for the owner
 * and for this entity. m_6469_, m_142535_ and m_5843_ all return false and m_7355_ does nothing.
 * Armature, mesh and texture come from the TDEMeshEntity defaults unless a subclass replaces them.
 */
package com.zalnevo.tde.entity.skill;

import com.zalnevo.tde.entity.TDEMeshEntity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

public abstract class SkillEntity extends Mob implements TDEMeshEntity {
    /**
     * Every owner read and write goes through this accessor on f_19804_; it gets an empty default
     * in m_8097_.
     */
    protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNER_UUID = SynchedEntityData.m_135353_(SkillEntity.class, EntityDataSerializers.f_135041_);



    /**
     * The level is taken from the owner, so a null owner throws before anything is set.
     */
    public SkillEntity(EntityType<? extends SkillEntity> entityType, LivingEntity owner) {
        super(entityType, owner.m_9236_());
        this.tame(owner);
        // 设置实体不受重力影响
        m_20242_(true);
        // 设置实体无物理碰撞
        this.f_19794_ = true;
        // 设置实体不受重力影响
        m_20242_(true);
    }

    /**
     * This constructor leaves the owner UUID empty, so getOwner returns null until setOwnerUUID or
     * tame is called.
     */
    public SkillEntity(EntityType<? extends SkillEntity> entityType, Level level) {
        super(entityType, level);
        // 设置实体无物理碰撞
        this.f_19794_ = true;
        // 设置实体不受重力影响
        m_20242_(true);
    }

    /**
     * These three overrides only forward to the TDEMeshEntity defaults; ArrowEntity replaces each
     * of them with its own assets.
     */
    @Override
    @Nullable
    public Armature getArmature() {
        return TDEMeshEntity.super.getArmature();
    }

    @Override
    @Nullable
    public AssetAccessor<? extends SkinnedMesh> getMesh() {
        return TDEMeshEntity.super.getMesh();
    }

    @Override
    @Nullable
    public ResourceLocation getTexture() {
        return TDEMeshEntity.super.getTexture();
    }

    /**
     * Both animation hooks return null here; ArrowEntity overrides only getDefaultAnimation.
     */
    @Nullable
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getDefaultAnimation() {
        return null;
    }

    @Nullable
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getIdleAnimation() {
        return null;
    }


    @Override
    protected void m_8097_() {
        super.m_8097_();
        // An empty Optional makes getOwnerUUID return null until an owner is set.
        this.f_19804_.m_135372_(DATA_OWNER_UUID, Optional.empty());
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(DATA_OWNER_UUID).orElse(null);
    }

    public void setOwnerUUID(@Nullable UUID pUuid) {
        // Optional.ofNullable lets a null argument clear the owner.
        this.f_19804_.m_135381_(DATA_OWNER_UUID, Optional.ofNullable(pUuid));
    }

    /**
     * Only the UUID is kept, not the entity, so each getOwner call looks the owner up again.
     */
    public void tame(LivingEntity livingEntity) {
        this.setOwnerUUID(livingEntity.m_20148_());
    }

    /**
     * The lookup order is players in this level first, then any entity by UUID when the level is a
     * ServerLevel. On other levels a non-player owner is never found, and an entity found but not
     * a LivingEntity also yields null.
     */
    @Nullable
    public LivingEntity getOwner() {
        UUID uuid = this.getOwnerUUID();
        if (uuid != null) {
            // 首先尝试在当前世界的玩家中查找
            Player player = this.m_9236_().m_46003_(uuid);
            if (player != null) {
                return player;
            }
            
            // 找不到玩家时，在服务端世界中按UUID查找实体
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                net.minecraft.world.entity.Entity entity = serverLevel.m_8791_(uuid);
                return entity instanceof LivingEntity livingEntity ? livingEntity : null;
            }
        }
        return null;
    }

    /**
     * getOwner can return null here when there is no owner or the owner can't be found.
     */
    public LivingEntityPatch<?> getOwnerPatch() {
        return EpicFightCapabilities.getEntityPatch(this.getOwner(), LivingEntityPatch.class);
    }

    public LivingEntityPatch<?> getPatch() {
        return EpicFightCapabilities.getEntityPatch(this, LivingEntityPatch.class);
    }

    /**
     * Null when the patch is not of the given type.
     */
    public <T extends EntityPatch<?>> T getPatch(Class<T> type) {
        return EpicFightCapabilities.getEntityPatch(this, type);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The value is zeroed after super so that whatever super added to f_19789_ this tick does
        // not carry over.
        this.f_19789_ = 0.0F; // 禁用摔落伤害
    }


    public static AttributeSupplier getDefaultAttribute() {
        // Starts from Animal.m_21552_, sets f_22276_ to 19.9 and f_22281_ to 3.0, adds MAX_STRIKES
        // at 10, then m_22265_ finishes the builder.
        return Animal.m_21552_().m_22268_(Attributes.f_22276_, 19.9f).m_22268_(Attributes.f_22281_, 3.0D).m_22268_(EpicFightAttributes.MAX_STRIKES.get(), 10).m_22265_();
    }


    /**
     * The owner's f_20883_ is copied into all three rotation setters before the position is moved
     * to the owner's m_20182_.
     */
    protected void moveToOwner(LivingEntity owner) {
        // 设置朝向
        m_146922_(owner.f_20883_);
        m_5618_(owner.f_20883_);
        m_5616_(owner.f_20883_);
        m_146884_(owner.m_20182_());
    }


    protected boolean shouldRemoveWhenOwnerLost() {
        // 默认在Owner消失后不消除该实体
        return false;
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // 免疫所有伤害
        return false;
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        // 禁用脚步声
    }

    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, @NotNull DamageSource pSource) {
        // 禁用掉落伤害
        return false;
    }

    @Override
    public boolean m_5843_() {
        //禁用力反馈
        return false;
    }



}
