/*
 * Defines the e1_6 enemy entity on top of SREntity. It adds a target selector and a float goal at
 * priority 0. While isFire() holds it shows a soul fire effect on the chest joint on the client,
 * and on death it spawns a soul fire entity at the chest on the server. It also supplies the
 * armature, mesh, texture, base attributes, sounds and starting energy values.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_6;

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

public class E1_6Entity extends SREntity {
    public E1_6Entity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Ticks that run before an enemy patch is attached skip the effect.
        if (getEnemyPatch() == null)return;
        // The effect is client-only. A new JointEffect is created and started on each client tick
        // while isFire() is true, following the chest joint with a 0.1 upward offset.
        if (isFire() && m_9236_().f_46443_ ){
            FX fx = FXHelper.getFX(new ResourceLocation("photon:soulfire/soulfire_1"));
            JointEffect effect = new JointEffect(fx,m_9236_(),this,getArmature().searchJointByName("chest"),new Vec3f(0,0.1f,0),4,false,true);
            effect.start();
        }
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21346_.m_25352_(0, new TargetSelector(this,360.0f,45.0f));
        f_21345_.m_25352_(0, new FloatGoal(this));
    }

    /**
     * All three branches return 2 + getDefendLevelAdd(), so the entity state does not change the
     * result; with an add of 1 the level is 3.
     */
    @Override
    public int getDefendLevel() {
        EntityState entityState = this.getEnemyPatch().getEntityState();
        if (entityState.attacking()){
            return 2 + getDefendLevelAdd();
        }else if (entityState.inaction()){
            return 2 + getDefendLevelAdd();
        }else {
            return 2 + getDefendLevelAdd();
        }
    }

    @Override
    public Armature getArmature() {
        // Resolves the armature through an accessor keyed by namespace "tde" and path
        // "entity/enemy/e1_6", constructed with B1Armature.
        return Armatures.ArmatureAccessor.create("tde","entity/enemy/e1_6", B1Armature::new).get();
    }

    @Override
    public AssetAccessor<? extends SkinnedMesh> getMesh() {
        return Meshes.MeshAccessor.create("tde","entity/enemy/e1_6",(modLoader)-> modLoader.loadSkinnedMesh((arrayMap,parts,parent,properties)
                -> new SkinnedMesh(arrayMap, parts, parent, properties)));
    }

    @Override
    public ResourceLocation getTexture() {
        return new ResourceLocation("tde","textures/entity/enemy/e1_6.png");
    }

    /**
     * Starts from the mob defaults and sets max health 40, knockback resistance 500, attack damage
     * 6 and Epic Fight max strikes 10.
     */
    public static AttributeSupplier getDefaultAttribute(){
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22278_, 500.0)
                .m_22268_(Attributes.f_22281_, 6D)
                .m_22268_(EpicFightAttributes.MAX_STRIKES.get(),10.0)
                .m_22265_();
    }

    @Override
    public Vec3 getLockPos() {
        // The lock-on point is the chest joint's world position, which needs the enemy patch to be
        // present.
        return TDEAnimationUtils.getJointWorldPos(getEnemyPatch(),getArmature().searchJointByName("chest"));
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        // Runs on the server only, and before the superclass death handling: a soul fire entity
        // using "photon:soulfire/soulfire_2" with value 60.0 is placed at the chest lock position
        // and added to the level.
        if (m_9236_() instanceof ServerLevel serverLevel){
            SoulFireEntity soulFireEntity = new SoulFireEntity(TDEEntities.SOUL_FIRE.get(),serverLevel,"photon:soulfire/soulfire_2",60.0f);
            soulFireEntity.m_146884_(getLockPos());
            serverLevel.m_7967_(soulFireEntity);
        }
        super.m_6667_(pDamageSource);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the synced energy values so the entity starts with full energy, 40 of 40, and
        // the recover flag off.
        m_20088_().m_135372_(ENERGY,40.0f);
        m_20088_().m_135372_(MAX_ENERGY,40.0f);
        m_20088_().m_135372_(ENERGYRECOVER,false);
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12381_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12424_;
    }

    protected void m_7355_(BlockPos pPos, BlockState pState) {
        // Each step plays one fixed sound at volume 1.0 and pitch 1.0.
        this.m_5496_(SoundEvents.f_12383_, 1.0F, 1.0F);
    }

    @Override
    public float getEnergyRenderSpeed() {
        return 1;
    }

    @Override
    public float getHealthRenderSpeed() {
        return 2.5f;
    }
}
