/*
 * Defines the concrete mob whose combat is driven by an Epic Fight enemy patch. It sets the mob's
 * starting energy, goals, defend level, assets, attributes and sounds. While its fire flag is set,
 * each tick starts a flame effect at the head on the client and adds energy on the server. When it
 * dies, it leaves a soul fire entity at its chest position.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_3;

import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.ai.TargetSelector;
import com.zalnevo.tde.entity.boss.B1.B1Armature;
import com.zalnevo.tde.entity.enemy.e1.SREntity;
import com.zalnevo.tde.entity.vfx.soulfire.SoulFireEntity;
import com.zalnevo.tde.photon.JointEffect;
import com.zalnevo.tde.util.TDEAnimationUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.Meshes;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

public class E1_3Entity extends SREntity {
    public E1_3Entity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }
    /**
     * The body of m_8119_ waits until an enemy patch is attached, because the head joint lookup
     * and the energy gain only run after that point.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.getEnemyPatch() == null) return;
        if (this.isFire()) {
            // This branch starts a new JointEffect on the head every client tick while the entity
            // is on fire. On the server, the matching tick adds 50 energy instead.
            if (this.m_9236_().f_46443_) {
                FX fx = FXHelper.getFX(new ResourceLocation("photon:soulfire/soulfire_1"));
                JointEffect jointEffect = new JointEffect(fx,this.m_9236_(),this,this.getArmature().searchJointByName("head"),
                        new Vec3f(0.0F, 0.1F, 0.0F), 4, false, true);
                jointEffect.start();
            }else this.addEnergy(50);
        }
    }
    /**
     * The target selector goal and the float goal both go in at priority 0 of their own goal
     * selectors, after the parent's goals are registered.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21346_.m_25352_(0,new TargetSelector(this, 360,40));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
    }
    /**
     * The defend level is raised to 2 while attacking or in an action and is 1 otherwise, with
     * getDefendLevelAdd added on top. For example, an add of 1 while attacking gives 3.
     */
    @Override
    public int getDefendLevel() {
        EntityState entityState = getEnemyPatch().getEntityState();
        if(entityState.attacking()) return 2+this.getDefendLevelAdd();
        if(entityState.inaction()) return 2+this.getDefendLevelAdd();
        return 1+this.getDefendLevelAdd();
    }

    /**
     * The armature comes from the same asset path as in E1_3Animations but is constructed with
     * B1Armature::new.
     */
    @Override
    public Armature getArmature() {
        return Armatures.ArmatureAccessor.create("tde","entity/enemy/e1_3", B1Armature::new).get();
    }

    @Override
    public AssetAccessor<? extends SkinnedMesh> getMesh() {
        return Meshes.MeshAccessor.create("tde","entity/enemy/e1_3", (jsonModelLoader) -> {
            return jsonModelLoader.loadSkinnedMesh((arrayMap, parts, parent, properties) -> {
                return new SkinnedMesh(arrayMap, parts, parent, properties);
            });
        });
    }

    @Override
    public ResourceLocation getTexture() {
        return new ResourceLocation("tde","textures/entity/enemy/e1_3.png");
    }

    /**
     * The builder starts from Animal.m_21552_, overrides three vanilla attributes and sets Epic
     * Fight's max strikes to 10.
     */
    public static AttributeSupplier getDefaultAttribute() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_,30)
                .m_22268_(Attributes.f_22278_,500)
                .m_22268_(Attributes.f_22281_,4)
                .m_22268_(EpicFightAttributes.MAX_STRIKES.get(),10).m_22265_();
    }
    /**
     * The lock-on point is the world position of the chest joint, taken from the patch's current
     * pose.
     */
    @Override
    public Vec3 getLockPos() {
        return TDEAnimationUtils.getJointWorldPos(this.getEnemyPatch(),this.getArmature().searchJointByName("chest"));
    }

    /**
     * The soul fire entity is spawned on the server before the parent death logic runs, at the
     * chest position returned by getLockPos.
     */
    @Override
    public void m_6667_(DamageSource pDamageSource) {
        if(m_9236_() instanceof ServerLevel level) {
            SoulFireEntity soulFireEntity = new SoulFireEntity(TDEEntities.SOUL_FIRE.get(),level,"photon:soulfire/soulfire_2",100F);
            soulFireEntity.m_146884_(this.getLockPos());
            level.m_7967_(soulFireEntity);
        }
        super.m_6667_(pDamageSource);
    }

    /**
     * After the parent defines its synced data, the energy and the max energy both start at 20 and
     * energy recovery starts as false.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.m_20088_().m_135372_(ENERGY, 20.0F);
        this.m_20088_().m_135372_(MAX_ENERGY, 20.0F);
        this.m_20088_().m_135372_(ENERGYRECOVER, false);
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12381_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12424_;
    }

    protected void m_7355_(BlockPos pPos, BlockState pState) {
        this.m_5496_(SoundEvents.f_12383_, 1.0F, 1.0F);
    }

    /**
     * This entity reports a health bar render speed of 2.5, compared with 1 for the energy bar.
     */
    @Override
    public float getEnergyRenderSpeed() {
        return 1;
    }
    @Override
    public float getHealthRenderSpeed() {
        return 2.5F;
    }
}
