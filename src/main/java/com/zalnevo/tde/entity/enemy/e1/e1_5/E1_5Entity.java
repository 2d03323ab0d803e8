/*
 * Defines an SREntity enemy with its own armature, mesh, texture, attributes, sounds, energy
 * values and effects tied to its chest joint. After the superclass work, each m_8119_ call starts
 * a soul fire Photon effect on the chest while the level's f_46443_ flag is set. m_6667_ spawns a
 * SoulFireEntity at the chest on a ServerLevel before deferring to the superclass. The chest
 * position comes from getLockPos, which uses getEnemyPatch and getArmature, so both effects depend
 * on an attached enemy patch.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_5;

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

public class E1_5Entity extends SREntity{

    public E1_5Entity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel){
        super(pEntityType,pLevel);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Returns before any effect work when no enemy patch is attached yet.
        if (getEnemyPatch()==null)
            return;

        if (m_9236_().f_46443_){
            // A new JointEffect is created and started on every call while the flag holds. It is
            // anchored to the chest joint with vector (0, 0.3, 0).
            FX fx = FXHelper.getFX(new ResourceLocation("photon:soulfire/soulfire_1"));
            new JointEffect(fx,m_9236_(),this,getArmature().searchJointByName("chest"), new Vec3f(0.0,0.3,0.0),4,false,true)
                    .start();
        }
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // After the superclass's goals, adds a TargetSelector built with 360 and 15, plus a
        // FloatGoal, both registered with first argument 0.
        this.f_21346_.m_25352_(0, new TargetSelector(this, 360, 15));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
    }


    @Override
    public int getDefendLevel() {
        // Attacking is checked before inaction, so a state reporting both yields the attacking
        // level. For example, with getDefendLevelAdd() returning 1, the levels are 5 when
        // attacking, 4 in action and 3 otherwise.
        EntityState state = getEnemyPatch().getEntityState();
        if (state.attacking())
            return 4+getDefendLevelAdd();
        else if (state.inaction())
            return 3+getDefendLevelAdd();
        return 2+getDefendLevelAdd();
    }

    @Override
    public Armature getArmature(){
        // Calls ArmatureAccessor.create on every invocation, using the B1Armature constructor for
        // the same e1_5 path that the animations load with Armature::new.
        return Armatures.ArmatureAccessor.create("tde", "entity/enemy/e1_5", B1Armature::new).get();
    }

    @Override
    public AssetAccessor<? extends SkinnedMesh> getMesh() {
        // Likewise creates the mesh accessor on every call, loading a SkinnedMesh from tde's
        // entity/enemy/e1_5.
        return Meshes.MeshAccessor.create("tde","entity/enemy/e1_5", jsonModelLoader ->
                jsonModelLoader.loadSkinnedMesh((arrayMap, parts, parent, properties) -> new SkinnedMesh(arrayMap, parts, parent, properties)));
    }

    @Override
    public ResourceLocation getTexture(){
        return new ResourceLocation("tde", "textures/entity/enemy/e1_5.png");
    }

    public static AttributeSupplier getDefaultAttribute(){
        // Starts from Animal.m_21552_() and overrides three vanilla attributes with 40, 500 and 5,
        // plus Epic Fight's MAX_STRIKES at 10.
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22278_, 500)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(EpicFightAttributes.MAX_STRIKES.get(), 10)
                .m_22265_();
    }

    @Override
    public Vec3 getLockPos() {
        // Computes the chest joint's world position through the enemy patch. The same point is
        // returned as the lock position and used as the spawn spot in m_6667_.
        return TDEAnimationUtils.getJointWorldPos(getEnemyPatch(),getArmature().searchJointByName("chest"));
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        if (m_9236_() instanceof ServerLevel serverLevel){
            // The soul fire is only spawned when the level is a ServerLevel, with effect path
            // photon:soulfire/soulfire_2 and value 250f. The superclass call follows in either
            // case.
            SoulFireEntity entity = new SoulFireEntity(TDEEntities.SOUL_FIRE.get(),serverLevel,"photon:soulfire/soulfire_2",250f);
            entity.m_146884_(getLockPos());
            serverLevel.m_7967_(entity);
        }
        super.m_6667_(pDamageSource);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // ENERGY and MAX_ENERGY get the same value, 40, so energy starts at its maximum, and
        // ENERGYRECOVER is set to true. These writes come after super.m_8097_().
        this.m_20088_().m_135372_(ENERGY,40F);
        this.m_20088_().m_135372_(MAX_ENERGY,40F);
        this.m_20088_().m_135372_(ENERGYRECOVER,true);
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

    @Override
    public float getEnergyRenderSpeed() {
        return 1f;
    }

    /**
     * Health uses 2.5 here, against 1 for energy above.
     */
    @Override
    public float getHealthRenderSpeed() {
        return 2.5f;
    }
}
