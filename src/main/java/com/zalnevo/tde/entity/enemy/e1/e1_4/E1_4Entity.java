/*
 * Defines the e1_4 enemy entity on top of SREntity. The class supplies its assets, default
 * attributes, goals, sounds and initial energy values. Each m_8119_ call may start a soulfire
 * effect on the head joint once the enemy patch exists. On m_6667_ on a ServerLevel, it spawns a
 * SoulFireEntity at the chest position from getLockPos. The defend level depends on the patch's
 * current entity state.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_4;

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

public class E1_4Entity extends SREntity {
    public E1_4Entity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Calls the parent first and does nothing more until an enemy patch exists. After that, every
     * call where m_9236_().f_46443_ is set starts a fresh JointEffect. That effect uses photon
     * soulfire_1 on the "head" joint with offset (0, 0.3, 0).
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.getEnemyPatch() == null) return;
        if (this.m_9236_().f_46443_) {
            FX fx = FXHelper.getFX(new ResourceLocation("photon:soulfire/soulfire_1"));
            (new JointEffect(fx, this.m_9236_(), this, this.getArmature().searchJointByName("head"), new Vec3f(0, 0.3, 0), 4, false, true)).start();
        }
    }

    @Override
    protected void m_8099_() {
        // Adds two goals after the parent's own: TargetSelector (360f, 15) at priority 0 in
        // f_21346_, and FloatGoal at priority 0 in f_21345_.
        super.m_8099_();
        f_21346_.m_25352_(0,new TargetSelector(this,360f,15));
        f_21345_.m_25352_(0,new FloatGoal(this));
    }

    @Override
    public int getDefendLevel() {
        // attacking() is tested before inaction(), so a state with both returns the attack value.
        // With getDefendLevelAdd() equal to 1, the results are 5 when attacking, 4 when in action
        // and 3 otherwise.
        EntityState state = this.getEnemyPatch().getEntityState();
        if(state.attacking()){//攻击时
            return  4+this.getDefendLevelAdd();
        }else if(state.inaction()){//受击时
            return  3+this.getDefendLevelAdd();
        }else {//其他时
            return  2+this.getDefendLevelAdd();
        }
    }

    @Override
    public Armature getArmature() {
        // Creates a new accessor on each call with B1Armature::new for "entity/enemy/e1_4" and
        // returns its get().
        return Armatures.ArmatureAccessor.create("tde", "entity/enemy/e1_4", B1Armature::new).get();
    }

    @Override
    public AssetAccessor<? extends SkinnedMesh> getMesh() {
        return Meshes.MeshAccessor.create("tde", "entity/enemy/e1_4",((jsonModelLoader) -> jsonModelLoader.loadSkinnedMesh(SkinnedMesh::new)));
    }

    @Override
    public ResourceLocation getTexture() {
        return new ResourceLocation("tde", "textures/entity/enemy/e1_4.png");
    }

    /**
     * Starts from Animal.m_21552_() and sets three vanilla attributes to 150, 500 and 5, plus Epic
     * Fight MAX_STRIKES to 10.
     */
    public static AttributeSupplier getDefaultAttribute() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 150f)
                .m_22268_(Attributes.f_22278_, 500f)
                .m_22268_(Attributes.f_22281_, 5f)
                .m_22268_(EpicFightAttributes.MAX_STRIKES.get(), 10f)
                .m_22265_();
    }
    @Override
    public Vec3 getLockPos(){
        // Gives the world position of the "chest" joint under the patch's current pose. m_6667_
        // uses it as the soul-fire spawn point.
        return TDEAnimationUtils.getJointWorldPos(getEnemyPatch(),getArmature().searchJointByName("chest"));
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        // Spawns before calling the parent, so the chest position is read before the parent's
        // handling. It only spawns on a ServerLevel, with effect soulfire_2 and 250F.
        if(this.m_9236_() instanceof ServerLevel serverLevel) {
            SoulFireEntity soulFireEntity = new SoulFireEntity(TDEEntities.SOUL_FIRE.get(), serverLevel, "photon:soulfire/soulfire_2",250F);
            soulFireEntity.m_146884_(getLockPos());
            serverLevel.m_7967_(soulFireEntity);
        }
        super.m_6667_(pDamageSource);

    }

    @Override
    protected void m_8097_() {
        // Runs after the parent's m_8097_ so these values replace the parent's defaults. ENERGY
        // and MAX_ENERGY both start at 120F, and ENERGYRECOVER starts false.
        super.m_8097_();
        this.m_20088_().m_135372_(ENERGY, 120F);
        this.m_20088_().m_135372_(MAX_ENERGY, 120F);
        this.m_20088_().m_135372_(ENERGYRECOVER, false);
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        // Returns the same sound whatever the damage source.
        return SoundEvents.f_12381_;
    }
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12424_;
    }
    @Override
    protected void m_7355_(BlockPos pPos, BlockState pState) {
        // Uses the same sound with fixed 1.0F arguments, ignoring the position and the block
        // state.
        this.m_5496_(SoundEvents.f_12383_, 1.0F, 1.0F);
    }

    @Override
    public float getEnergyRenderSpeed() {
        return 1f;
    }

    @Override
    public float getHealthRenderSpeed() {
        // Is 2.5 times the value returned by getEnergyRenderSpeed.
        return 2.5f;
    }
}
