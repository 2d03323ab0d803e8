/*
 * Defines an enemy mob that starts with 125 energy and a defense level that rises with its combat
 * state. While isFire() holds, it recovers energy at 1.0 instead of 0.5, and on the client it
 * starts soul-fire effects on both axe joints. Its armature, mesh and texture all come from the
 * tde namespace under entity/enemy/e1_1. The chest joint supplies the lock position and also the
 * spot where a SoulFireEntity is spawned on the server in m_6667_.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_1;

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

public class E1_1Entity extends SREntity {

    public E1_1Entity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Baseline recovery rate; the fire branch below raises it to 1.0.
        this.setEnergyRecoverSpeed(0.5F);
    }

    /**
     * Runs the parent logic first. While isFire() is true, it sets recovery to 1.0, and on the
     * client it starts two new JointEffects on each run, one per axe joint, both sharing one FX
     * looked up by resource name.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (isFire()) {
            this.setEnergyRecoverSpeed(1.0F);
            // 粒子效果处理（仅在客户端）
            if (m_9236_().f_46443_) {
                FX fx = FXHelper.getFX(new ResourceLocation("photon:soulfire/soulfire_2"));
                // A missing FX returns before either axe gets an effect, but the recovery speed
                // has already been raised by then.
                if (fx == null) return; // 防御性检查，避免空指针异常

                new JointEffect(fx, m_9236_(), this, getArmature().searchJointByName("axe_R"), new Vec3f(0.0F, 0.0F, 0.0F),4, false, true).start();
                new JointEffect(fx, m_9236_(), this, getArmature().searchJointByName("axe_L"), new Vec3f(0.0F, 0.0F, 0.0F),4, false, true).start();
            }
        }
    }


    /**
     * The chest joint's position is turned into world coordinates by TDEAnimationUtils, using the
     * enemy patch.
     */
    @Override
    public Vec3 getLockPos() {
        return TDEAnimationUtils.getJointWorldPos(getEnemyPatch(),this.getArmature().searchJointByName("chest"));
    }

    /**
     * Keeps the parent's registrations and adds a TargetSelector and a FloatGoal, each at 0.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21346_.m_25352_(0, new TargetSelector(this, 360.0F, 35));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
    }

    /**
     * Base 4 while attacking, 3 while in action but not attacking, 2 otherwise, plus
     * getDefendLevelAdd(). With an add of 1 during an attack the result is 5. attacking() is
     * checked first, so a state reporting both counts as attacking.
     */
    @Override
    public int getDefendLevel() {
        EntityState state = getEnemyPatch().getEntityState();
        if (state.attacking()) {
            return 4 + this.getDefendLevelAdd();
        }else{
            if (state.inaction()) {
                return 3 + this.getDefendLevelAdd();
            }else {
                return 2 + this.getDefendLevelAdd();
            }
        }
    }

    /**
     * Calls ArmatureAccessor.create on every call, with B1Armature as the factory for the e1_1
     * asset.
     */
    @Override
    public Armature getArmature() {
        return Armatures.ArmatureAccessor.create("tde","entity/enemy/e1_1",B1Armature::new).get();

    }

    @Override
    public AssetAccessor<? extends SkinnedMesh> getMesh() {
        return Meshes.MeshAccessor.create("tde","entity/enemy/e1_1", jsonModelLoader -> jsonModelLoader.loadSkinnedMesh(SkinnedMesh::new));
    }

    @Override
    public ResourceLocation getTexture() {
        return new ResourceLocation("tde","textures/entity/enemy/e1_1.png");
    }


    /**
     * Starts from Animal's builder, sets three vanilla attributes to 200, 500 and 12 and Epic
     * Fight's MAX_STRIKES to 10, then builds a new supplier on each call.
     */
    public static AttributeSupplier getDefaultAttribute() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_,200d)
                .m_22268_(Attributes.f_22278_, 500.0)
                .m_22268_(Attributes.f_22281_, 12.0)
                .m_22268_(EpicFightAttributes.MAX_STRIKES.get(), 10.0)
                .m_22265_();
    }

    /**
     * Registers after the parent. ENERGY equals MAX_ENERGY at 125, so a new entity starts full,
     * and ENERGYRECOVER starts on.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.m_20088_().m_135372_(ENERGY,125f);
        this.m_20088_().m_135372_(MAX_ENERGY,125f);
        this.m_20088_().m_135372_(ENERGYRECOVER,true);
    }

    /**
     * On the server only, a SoulFireEntity using the same soulfire_2 effect as the axes, with
     * 2000F, is placed at the chest lock position and added to the level. This happens before the
     * parent call.
     */
    @Override
    public void m_6667_(DamageSource pDamageSource) {
        if(this.m_9236_() instanceof ServerLevel serverLevel){
            SoulFireEntity soulFireEntity = new SoulFireEntity(TDEEntities.SOUL_FIRE.get(),serverLevel,"photon:soulfire/soulfire_2",2000F);
            soulFireEntity.m_146884_(this.getLockPos());
            serverLevel.m_7967_(soulFireEntity);
        }
        super.m_6667_(pDamageSource);
    }

    /**
     * One sound for every damage source.
     */
    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12008_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }

    /**
     * Ignores the position and block state and plays the same sound, with both float arguments at
     * 1.0.
     */
    @Override
    protected void m_7355_(BlockPos pPos, BlockState pState) {
        this.m_5496_(SoundEvents.f_12010_, 1.0F, 1.0F);
    }

    @Override
    public float getEnergyRenderSpeed() {
        return 1.0F;
    }

    @Override
    public float getHealthRenderSpeed() {
        return 2.5F;
    }

}
