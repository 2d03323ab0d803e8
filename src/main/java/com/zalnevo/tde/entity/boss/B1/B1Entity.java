/*
 * Behavior for the B1 boss on top of BossEntity. Each tick it watches health to start a second
 * phase once, and its defend level follows the Epic Fight entity state. Its armature, mesh and
 * texture come from tde assets under entity/boss/b1. The chest joint gives the lock position, and
 * the soul fire spawned on a kill is placed there.
 */
package com.zalnevo.tde.entity.boss.B1;

import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.ai.TargetSelector;
import com.zalnevo.tde.entity.boss.BossEntity;
import com.zalnevo.tde.entity.vfx.soulfire.BossSoulFireEntity;
import com.zalnevo.tde.util.TDEAnimationUtils;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.block.state.BlockState;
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

public class B1Entity extends BossEntity{
    public B1Entity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Adds a TargetSelector at priority 2 after the inherited goals are registered.
        this.f_21346_.m_25352_(2, new TargetSelector(this, 360.0F, 60.0));
    }

    // Set once NEXT has been asked for, so it plays only once.
    private boolean nextPlayed;

    @Override
    public void m_8119_(){
        super.m_8119_();
        // The second phase: at level 1, the first tick its health is down to half of its maximum,
        // the server plays NEXT, whose event sets level 2.
        if (!nextPlayed && !this.m_9236_().f_46443_ && this.getLevel() == 1 && this.m_6084_() && this.m_21223_() <= this.m_21233_() / 2) {
            // The flag is set first because level stays 1 until NEXT's event raises it; without
            // the flag, each later tick at low health would request NEXT again.
            nextPlayed = true;
            this.getEnemyPatch().playAnimationSynchronized(B1Animations.NEXT, 0);
        }
    }
    @Override
    public void m_6667_(DamageSource damageSource) {
        super.m_6667_(damageSource);
    }
    @Override
    public int getDefendLevel(){
        EntityState entityState = this.getEnemyPatch().getEntityState();
        // Base 3, 4 while in action, 5 while attacking, plus getDefendLevelAdd(); attacking is
        // tested first, so a state that is both gives 5, and with an add of 2 an attacking B1
        // returns 7.
        if (entityState.attacking()){
            return 5+this.getDefendLevelAdd();
        } else if (entityState.inaction()) {
            return 4+this.getDefendLevelAdd();
        }else{
            return 3+this.getDefendLevelAdd();
        }
    }

    @Override
    public Vec3 getLockPos() {
        // Looks up the chest joint by name on every call and converts its pose to world
        // coordinates.
        return TDEAnimationUtils.getJointWorldPos(this.getEnemyPatch(),this.getArmature().searchJointByName("chest"));
    }


    @Override
    public Armature getArmature() {
        // Creates the accessor from the tde namespace and path on every call and returns what
        // get() yields, built through B1Armature::new.
        return Armatures.ArmatureAccessor.create("tde", "entity/boss/b1", B1Armature::new).get();
    }

    @Override
    public AssetAccessor<? extends SkinnedMesh> getMesh() {
        return Meshes.MeshAccessor.create("tde", "entity/boss/b1", jsonModelLoader -> jsonModelLoader.loadSkinnedMesh(SkinnedMesh::new));
    }


    @Override
    public ResourceLocation getTexture() {
        return new ResourceLocation("tde", "textures/entity/boss/b1.png");
    }
    public static AttributeSupplier getDefaultAttribute() {

            // Mob defaults plus three vanilla attributes set to 600, 500 and 12, and Epic Fight
            // MAX_STRIKES set to 10.
            return Animal.m_21552_()
                    .m_22268_(Attributes.f_22276_, 600)
                    .m_22268_(Attributes.f_22278_, 500)
                    .m_22268_(Attributes.f_22281_, 12)
                    .m_22268_(EpicFightAttributes.MAX_STRIKES.get(), 10F)
                    .m_22265_();


    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // 被击杀时在锁定点生成Boss魂火
        if (reason == Entity.RemovalReason.KILLED && this.m_9236_() instanceof ServerLevel serverLevel) {
            // The soul fire receives 10000.0f and "tde:cs1_8" and is placed at the chest joint
            // through getLockPos().
            BossSoulFireEntity soulFireEntity = new BossSoulFireEntity(TDEEntities.BOSS_SOUL_FIRE.get(),serverLevel,10000.0f,"tde:cs1_8");
            soulFireEntity.m_146884_(getLockPos());
            serverLevel.m_7967_(soulFireEntity);
        }
        // super is still called after the spawn, so BossEntity's fog clearing also runs when B1 is
        // killed.
        super.m_142687_(reason);
    }


    @Override
    protected void m_8097_(){
        super.m_8097_();
        // B1 starts full, at 250 of 250 energy, with ENERGYRECOVER off.
        this.m_20088_().m_135372_(ENERGY, 250F);
        this.m_20088_().m_135372_(MAX_ENERGY, 250F);
        this.m_20088_().m_135372_(ENERGYRECOVER, false);
    }
    @Nullable
    protected SoundEvent m_7975_(@NotNull DamageSource pDamageSource) {
        return SoundEvents.f_12381_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12424_;
    }

    protected void m_7355_(BlockPos pPos, BlockState pState) {
        // Every step plays one fixed vanilla sound at volume and pitch 1.0.
        this.m_5496_(SoundEvents.f_12383_, 1.0F, 1.0F);
    }
    @Override
    public float getEnergyRenderSpeed(){
        return 1.0f;
    }
    @Override
    public float getHealthRenderSpeed(){
        return 5.0f;
    }
}
