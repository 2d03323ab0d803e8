/*
 * Defines a boss entity that adds one targeting goal to what BossEntity sets up, reports a defend
 * level from its Epic Fight combat state, and loads its armature, mesh and texture from the "tde"
 * namespace under entity/boss/b2. Its lock position is the world position of the armature's
 * "chest" joint. That same point is where a soul fire entity is spawned when the boss is removed
 * as killed on a server level, together with an N1 entity at a fixed spot. Synced energy starts
 * full at 250, with recovery switched on.
 */
package com.zalnevo.tde.entity.boss.b2;

import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.ai.TargetSelector;
import com.zalnevo.tde.entity.boss.BossEntity;
import com.zalnevo.tde.entity.npc.n1.N1Entity;
import com.zalnevo.tde.entity.vfx.soulfire.BossSoulFireEntity;
import com.zalnevo.tde.util.TDEAnimationUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.Meshes;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

public class B2Entity extends BossEntity {

    public B2Entity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The parent's goals are set up first, then a TargetSelector built with 360.0f and 60 is
        // added at 2.
        this.f_21346_.m_25352_(2, new TargetSelector(this, 360.0f, 60));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    // 杀死怪物的回调
    @Override
    public void m_6667_(DamageSource pDamageSource) {
        super.m_6667_(pDamageSource);
    }

    // 防御等级
    @Override
    public int getDefendLevel() {
        // Attacking is checked before inaction, so it wins when both hold; with a
        // getDefendLevelAdd() of 2 the result is 9 while attacking, 6 while inactive and 5
        // otherwise.
        EntityState entityState = getEnemyPatch().getEntityState();
        if (entityState.attacking()) return 7 + getDefendLevelAdd();
        else if (entityState.inaction()) return 4 + getDefendLevelAdd();
        return 3 + getDefendLevelAdd();
    }

    @Override
    public Vec3 getLockPos() {
        // The joint is looked up by name on every call, against the armature that getArmature
        // resolves.
        return TDEAnimationUtils.getJointWorldPos(getEnemyPatch(), getArmature().searchJointByName("chest"));
    }

    // 模型骨架
    @Override
    public Armature getArmature() {
        // A new accessor is built on every call and resolved at once with get(), using the
        // B2Armature constructor for this path.
        return Armatures.ArmatureAccessor.create(
                "tde", "entity/boss/b2", B2Armature::new).get();
    }

    // 模型
    @Override
    public AssetAccessor<? extends SkinnedMesh> getMesh() {
        // Unlike getArmature, this returns the accessor itself rather than the resolved mesh.
        return Meshes.MeshAccessor.create(
                "tde", "entity/boss/b2",
                jsonModelLoader -> jsonModelLoader.loadSkinnedMesh(
                        (arrayMap,parts,parent,properties) -> new SkinnedMesh(arrayMap, parts, parent, properties)
                )
        );
    }

    // 皮肤
    @Override
    public ResourceLocation getTexture() {
        return new ResourceLocation("tde", "textures/entity/boss/b2.png");
    }

    // 生物属性
    public static AttributeSupplier getDefaultAttribute() {
        // Each call builds a new supplier from the Animal base values; the float 12.0f for attack
        // damage widens to a double.
        return Animal.m_21552_()
                // 最大生命值
                .m_22268_(Attributes.f_22276_, 700.0D)
                // 击退抗性
                .m_22268_(Attributes.f_22278_, 500.0D)
                // 攻击伤害
                .m_22268_(Attributes.f_22281_, 12.0f)
                // 攻击擊中上限
                .m_22268_(EpicFightAttributes.MAX_STRIKES.get(), 10.0D).m_22265_();
    }

    // 数据同步
    @Override
    protected void m_8097_() {
        // The parent's synced entries are defined first; ENERGY is set equal to MAX_ENERGY, so the
        // boss starts with a full bar.
        super.m_8097_();
        // 魔力值
        this.m_20088_().m_135372_(ENERGY, 250.0f);
        // 魔力值上限
        this.m_20088_().m_135372_(MAX_ENERGY, 250.0f);
        // 自动回复魔力值
        this.m_20088_().m_135372_(ENERGYRECOVER, true);
    }

    @Override
    public void m_142687_(Entity.RemovalReason pReason) {
        // Only a server level spawns anything here, and only a KILLED removal (death) triggers the
        // soul fire and the N1.
        if (pReason == Entity.RemovalReason.KILLED && this.m_9236_() instanceof ServerLevel serverLevel) {
            // 生成魂火
            BossSoulFireEntity soulFireEntity = new BossSoulFireEntity(TDEEntities.BOSS_SOUL_FIRE.get(), serverLevel, 20000f);
            // The position is read from the chest joint before super removal runs.
            soulFireEntity.m_146884_(getLockPos());
            serverLevel.m_7967_(soulFireEntity);

            // 生成n1
            N1Entity n1Entity = new N1Entity(TDEEntities.N1.get(), serverLevel);
            // This position is fixed in the world and does not depend on where the boss died.
            n1Entity.m_6034_(1128, 112, 1470);
            n1Entity.m_146922_(90);
            serverLevel.m_7967_(n1Entity);
            n1Entity.m_146922_(90);
        }
        // The parent's removal runs for every reason, and only after any spawning above.
        super.m_142687_(pReason);
    }

    // 受伤
    @Nullable
    protected SoundEvent m_7975_(@NotNull DamageSource pDamageSource) {
        return SoundEvents.f_11849_;
    }
    // 死亡
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11900_;
    }

    // ui魔力条
    @Override
    public float getEnergyRenderSpeed() {
        return 1;
    }
    // ui血条
    @Override
    public float getHealthRenderSpeed() {
        // The health bar uses a speed of 5, five times the energy bar's speed of 1.
        return 5;
    }
}
