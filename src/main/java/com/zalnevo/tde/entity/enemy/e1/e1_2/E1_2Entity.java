/*
 * Defines an enemy mob on top of SREntity. It binds its armature, mesh and texture to the e1_2
 * asset paths and sets its attributes, energy values, sounds and goals. While isFire() and the
 * level's f_46443_ flag are both true, each m_8119_ call starts a soul-fire effect on the head
 * joint. On a ServerLevel, m_6667_ spawns a SoulFireEntity at the chest joint. getLockPos and
 * getDefendLevel both read from the enemy patch, so they need the patch to be attached.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_2;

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

public class E1_2Entity extends SREntity {
    public E1_2Entity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }


    @Override
    public void m_8119_() {
        super.m_8119_();
        // After the super call, this returns until an enemy patch is attached, so the head effect
        // below is never started without one.
        if (this.getEnemyPatch() == null) return;
        if (this.isFire() && this.m_9236_().f_46443_) {
            FX fx = FXHelper.getFX(new ResourceLocation("photon:soulfire/soulfire_1"));
            // This anchors the FX to the head joint of getArmature() with a (0, 0.5, 0) offset.
            JointEffect headFire = new JointEffect(
                    fx, this.m_9236_(),
                    this,
                    this.getArmature().searchJointByName("head"),
                    new Vec3f(0, 0.5f, 0),
                    4, false,
                    true
            );
            headFire.start();
        }
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Both goals are added at priority 0 after the inherited ones. The TargetSelector goes
        // into f_21346_ with 360.0F and 40.0. The FloatGoal goes into f_21345_, the same selector
        // in which the patch places its attack goal, also at priority 0.
        this.f_21346_.m_25352_(0, new TargetSelector(this, 360.0F, 40.0));
        this.f_21345_.m_25352_(0, new FloatGoal(this));

    }


    @Override
    public int getDefendLevel() {
        // This reads the patch's entity state, so it needs an attached patch. Attacking lowers the
        // level by one: with getDefendLevelAdd() returning 0, the result is 1 mid-attack and 2 at
        // any other time, whether in action or not.
        EntityState entityState = this.getEnemyPatch().getEntityState();
        if (entityState.attacking()) {
            return 1 + getDefendLevelAdd();
        } else if (entityState.inaction()) {
            return 2 + getDefendLevelAdd();
        } else {
            return 2 + getDefendLevelAdd();
        }
    }

    @Override
    public Armature getArmature() {
        return Armatures.ArmatureAccessor.create("tde", "entity/enemy/e1_2",
                B1Armature::new).get();
    }

    @Override
    public AssetAccessor<? extends SkinnedMesh> getMesh() {
        return Meshes.MeshAccessor.create("tde", "entity/enemy/e1_2",
                (jsonModelLoader) ->
                        jsonModelLoader.loadSkinnedMesh(
                                (vertices, indices, parentMesh, bindData) ->
                                        new SkinnedMesh(vertices, indices,
                                                parentMesh, bindData))
        );
    }

    @Override
    public ResourceLocation getTexture() {
        return new ResourceLocation("tde", "textures/entity/enemy/e1_2.png");
    }

    public static AttributeSupplier getDefaultAttribute() {
        // This starts from Animal.m_21552_(), overrides three vanilla attributes with 50, 500 and
        // 4, and sets Epic Fight's MAX_STRIKES to 10 before building.
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 50D)
                .m_22268_(Attributes.f_22278_, 500.0)
                .m_22268_(Attributes.f_22281_, 4D)
                .m_22268_(EpicFightAttributes.MAX_STRIKES.get(), 10)
                .m_22265_();
    }

    @Override
    public Vec3 getLockPos() {
        // Returns the world position of the chest joint, taken through the enemy patch. m_6667_
        // also uses it as the spawn point of the soul fire.
        return TDEAnimationUtils.getJointWorldPos(this.getEnemyPatch(), this.getArmature().searchJointByName("chest"));
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        // Only on a ServerLevel: the soul fire, created with the soulfire_2 effect id and 100f, is
        // placed at the chest and added to the level before super.m_6667_ runs.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            SoulFireEntity soulFireEntity = new SoulFireEntity(
                    TDEEntities.SOUL_FIRE.get(),
                    serverLevel, "photon:soulfire/soulfire_2",100f);
            soulFireEntity.m_146884_(this.getLockPos());
            serverLevel.m_7967_(soulFireEntity);
        }
        super.m_6667_(pDamageSource);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // This runs after super.m_8097_(), so the enemy starts with ENERGY equal to MAX_ENERGY
        // (both 30) and ENERGYRECOVER set to false.
        this.m_20088_().m_135372_(ENERGY, 30f);
        this.m_20088_().m_135372_(MAX_ENERGY, 30f);
        this.m_20088_().m_135372_(ENERGYRECOVER, false);

    }


    @Nullable
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12381_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12424_;
    }

    /**
     * Plays one fixed sound at volume and pitch 1.0, whatever block pPos and pState describe.
     */
    protected void m_7355_(BlockPos pPos, BlockState pState) {
        this.m_5496_(SoundEvents.f_12383_, 1.0F, 1.0F);
    }


    @Override
    public float getEnergyRenderSpeed() {
        return 1f;
    }

    /**
     * Health renders at 2.5, against 1 for energy.
     */
    @Override
    public float getHealthRenderSpeed() {
        return 2.5f;
    }
}
