/*
 * Keeps a mob's combat state (energy, knockdown, guard, wonder, dodge and frozen yaw) in synched
 * entity data, saves it to a CompoundTag and advances it on every m_8119_ call. The accessor
 * fields get starting values in m_8097_, are written by m_7380_ and are read back by m_7378_.
 * m_8119_ eases the render values toward the live ones, regains energy when allowed, counts down
 * the timers and starts a knockdown animation once energy reaches zero. m_6469_ scales or zeroes
 * incoming damage by energy, dodge and guard state, and for players with a TDEServerPlayerPatch
 * also calls energyDamageAtk on that patch.
 */
package com.zalnevo.tde.entity.enemy;

import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.entity.TDEMeshEntity;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.photon.PosEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.network.server.SPSetAttackTarget;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class EnemyEntity extends PathfinderMob implements TDEMeshEntity {
    protected static final EntityDataAccessor<Float> ENERGY = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Float> MAX_ENERGY = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Float> ENERGYRECOVERSPEED = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135029_);
    protected static EntityDataAccessor<Float> Y_ROT_BEFORE_ROTATION = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Integer> STOP_RECOVER_TICK = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> WONDER_TICK = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> GUARD_TICK = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> KNOCKDOWN_TICK = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> HIT_TICK = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> DEFEND_LEVEL_ADD = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135028_);

    protected static final EntityDataAccessor<Boolean> ENERGYRECOVER = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_KNOCKDOWN = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_WONDER = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> WONDER_CLOCKWISE = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_GUARD = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_DODGE = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> ROTATING = SynchedEntityData.m_135353_(EnemyEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Smoothed copies of m_21223_() and getEnergy() for display: m_8119_ moves them a fixed step
     * per call instead of letting them jump.
     */
    private float renderHealth = this.m_21223_();
    private float renderEnergy = this.getEnergy();

    protected EnemyEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.m_20088_().m_135372_(STOP_RECOVER_TICK, 0);
        this.m_20088_().m_135372_(WONDER_TICK, 0);
        this.m_20088_().m_135372_(GUARD_TICK, 0);
        this.m_20088_().m_135372_(KNOCKDOWN_TICK, 0);
        this.m_20088_().m_135372_(HIT_TICK, 0);
        this.m_20088_().m_135372_(DEFEND_LEVEL_ADD, 0);

        // Amount added per m_8119_ call while recovery is allowed; at 0.8, refilling from 0 to a
        // maximum of 20 takes 25 calls.
        this.m_20088_().m_135372_(ENERGYRECOVERSPEED, 0.8F);
        this.m_20088_().m_135372_(IS_DODGE, false);
        this.m_20088_().m_135372_(IS_GUARD, false);
        this.m_20088_().m_135372_(IS_WONDER, false);
        this.m_20088_().m_135372_(WONDER_CLOCKWISE, false);
        this.m_20088_().m_135372_(ROTATING, false);
        this.m_20088_().m_135372_(IS_KNOCKDOWN, false);
        this.m_20088_().m_135372_(Y_ROT_BEFORE_ROTATION, 0F);
    }

    @Override
    public void m_142687_(RemovalReason pReason) {
        System.out.println(pReason);
        super.m_142687_(pReason);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Energy", f_19804_.m_135370_(ENERGY));
        tag.m_128350_("MaxEnergy", f_19804_.m_135370_(MAX_ENERGY));
        tag.m_128350_("EnergyRecoverSpeed", f_19804_.m_135370_(ENERGYRECOVERSPEED));
        tag.m_128350_("YRotBeforeRotation", f_19804_.m_135370_(Y_ROT_BEFORE_ROTATION));
        tag.m_128405_("StopRecoverTick", f_19804_.m_135370_(STOP_RECOVER_TICK));
        tag.m_128405_("WonderTick", f_19804_.m_135370_(WONDER_TICK));
        tag.m_128405_("GuardTick", f_19804_.m_135370_(GUARD_TICK));
        tag.m_128405_("KnockdownTick", f_19804_.m_135370_(KNOCKDOWN_TICK));
        tag.m_128405_("DefendLevel", f_19804_.m_135370_(DEFEND_LEVEL_ADD));
        tag.m_128379_("EnergyRecover", f_19804_.m_135370_(ENERGYRECOVER));
        tag.m_128379_("IsKnockdown", f_19804_.m_135370_(IS_KNOCKDOWN));
        tag.m_128379_("IsWonder", f_19804_.m_135370_(IS_WONDER));
        tag.m_128379_("IsGuard", f_19804_.m_135370_(IS_GUARD));
        tag.m_128379_("IsDodge", f_19804_.m_135370_(IS_DODGE));
        tag.m_128379_("Rotating", f_19804_.m_135370_(ROTATING));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is read only if present, so a tag that lacks a key leaves that value as it
        // already was.
        if (tag.m_128441_("Energy")) f_19804_.m_135381_(ENERGY, tag.m_128457_("Energy"));
        if (tag.m_128441_("MaxEnergy")) f_19804_.m_135381_(MAX_ENERGY, tag.m_128457_("MaxEnergy"));
        if (tag.m_128441_("EnergyRecoverSpeed")) f_19804_.m_135381_(ENERGYRECOVERSPEED, tag.m_128457_("EnergyRecoverSpeed"));
        if (tag.m_128441_("YRotBeforeRotation")) f_19804_.m_135381_(Y_ROT_BEFORE_ROTATION, tag.m_128457_("YRotBeforeRotation"));
        if (tag.m_128441_("StopRecoverTick")) f_19804_.m_135381_(STOP_RECOVER_TICK, tag.m_128451_("StopRecoverTick"));
        if (tag.m_128441_("WonderTick")) f_19804_.m_135381_(WONDER_TICK, tag.m_128451_("WonderTick"));
        if (tag.m_128441_("GuardTick")) f_19804_.m_135381_(GUARD_TICK, tag.m_128451_("GuardTick"));
        if (tag.m_128441_("KnockdownTick")) f_19804_.m_135381_(KNOCKDOWN_TICK, tag.m_128451_("KnockdownTick"));
        if (tag.m_128441_("DefendLevel")) f_19804_.m_135381_(DEFEND_LEVEL_ADD, tag.m_128451_("DefendLevel"));
        if (tag.m_128441_("EnergyRecover")) f_19804_.m_135381_(ENERGYRECOVER, tag.m_128471_("EnergyRecover"));
        if (tag.m_128441_("IsKnockdown")) f_19804_.m_135381_(IS_KNOCKDOWN, tag.m_128471_("IsKnockdown"));
        if (tag.m_128441_("IsWonder")) f_19804_.m_135381_(IS_WONDER, tag.m_128471_("IsWonder"));
        if (tag.m_128441_("IsGuard")) f_19804_.m_135381_(IS_GUARD, tag.m_128471_("IsGuard"));
        if (tag.m_128441_("IsDodge")) f_19804_.m_135381_(IS_DODGE, tag.m_128471_("IsDodge"));
        if (tag.m_128441_("Rotating")) f_19804_.m_135381_(ROTATING, tag.m_128471_("Rotating"));
    }

    /**
     * Writes only when the level's f_46443_ flag is false; call it before setRotating(true) so
     * getCorrectYRot has a yaw to return.
     */
    public void updateYRotBeforeRotation() {
        if (!this.m_9236_().f_46443_)
            this.m_20088_().m_135381_(Y_ROT_BEFORE_ROTATION, this.m_146908_());
    }

    @Override
    public boolean m_6785_(double pDistanceToClosestPlayer) {
        // Returns false for any distance passed in.
        return false;
    }

    public Vec3 getLockPos() {
        // Returns null here, so any caller must handle a null position.
        return null;
    }

    public EnemyPatch getEnemyPatch() {
        // Looked up on each call; m_8119_ and m_6469_ call methods on the result without a null
        // check.
        return EpicFightCapabilities.getEntityPatch(this, EnemyPatch.class);
    }

    public float getCorrectYRot(float partialTick) {
        // While ROTATING is set, the yaw saved by updateYRotBeforeRotation is returned instead of
        // the per-frame m_5675_ value, so the reported facing stays fixed during the turn.
        if (this.isRotating())
            return this.m_20088_().m_135370_(Y_ROT_BEFORE_ROTATION);
        else
            return this.m_5675_(partialTick);
    }

    public void atkEvent(Entity from, Entity to) {
    }

    public int getHitTick() {
        return this.f_19804_.m_135370_(HIT_TICK);
    }

    public void setHitTick(int hitTick) {
        this.f_19804_.m_135381_(HIT_TICK, hitTick);
    }

    /**
     * Reads the same DEFEND_LEVEL_ADD value as getDefendLevelAdd; m_6469_ raises it by one per hit
     * and m_8119_ clears it near the end of the stop-recover countdown.
     */
    public int getDefendLevel() {
        return this.f_19804_.m_135370_(DEFEND_LEVEL_ADD);
    }

    public int getDefendLevelAdd() {
        return this.f_19804_.m_135370_(DEFEND_LEVEL_ADD);
    }

    public void setDefendLevelAdd(int defendLevel) {
        this.f_19804_.m_135381_(DEFEND_LEVEL_ADD, defendLevel);
    }

    public void setIsWonder(boolean isWonder) {
        this.f_19804_.m_135381_(IS_WONDER, isWonder);
    }

    public void setIsGuard(boolean isGuard) {
        this.f_19804_.m_135381_(IS_GUARD, isGuard);
    }

    public void setWonderClockwise(boolean clockwise) {
        this.f_19804_.m_135381_(WONDER_CLOCKWISE, clockwise);
    }

    public void setIsKnockdown(boolean isKnockdown) {
        this.f_19804_.m_135381_(IS_KNOCKDOWN, isKnockdown);
    }

    public void addEnergy(float add) {
        // Capped at the maximum: energy 18, maximum 20, add 5 gives 20. The knockdown exit in
        // m_8119_ passes 9999 to refill completely.
        this.f_19804_.m_135381_(ENERGY, Math.min(this.getEnergy() + add, this.getMaxEnergy()));
    }

    public void costEnergy(float cost) {
        // Floored at zero: energy 3 minus 5 gives 0, which is the value m_8119_ tests before
        // starting a knockdown.
        this.f_19804_.m_135381_(ENERGY, Math.max(this.getEnergy() - cost, 0));
    }

    public void setEnergy(float newEnergy) {
        // Stores the value as given, with neither the zero floor nor the maximum cap that
        // addEnergy and costEnergy apply.
        this.f_19804_.m_135381_(ENERGY, newEnergy);
    }

    public float getMaxEnergy() {
        return this.f_19804_.m_135370_(MAX_ENERGY);
    }

    public float getEnergy() {
        return this.f_19804_.m_135370_(ENERGY);
    }

    public float getEnergyRecoverSpeed() {
        return this.f_19804_.m_135370_(ENERGYRECOVERSPEED);
    }

    public void setEnergyRecoverSpeed(float speed) {
        this.f_19804_.m_135381_(ENERGYRECOVERSPEED, speed);
    }

    public boolean getWonderClockwise() {
        return this.f_19804_.m_135370_(WONDER_CLOCKWISE);
    }

    public boolean isWonder() {
        return this.f_19804_.m_135370_(IS_WONDER);
    }

    public boolean isGuarding() {
        return this.f_19804_.m_135370_(IS_GUARD);
    }

    public boolean isKnockdown() {
        return this.f_19804_.m_135370_(IS_KNOCKDOWN);
    }

    public boolean isDodge() {
        return this.f_19804_.m_135370_(IS_DODGE);
    }

    public void setWonderTick(int tick) {
        // Negative ticks are stored as 0, so the countdowns in m_8119_ stop at 0 and reach their
        // "== 0" branches.
        this.f_19804_.m_135381_(WONDER_TICK, Math.max(tick, 0));
    }

    public int getWonderTick() {
        return this.f_19804_.m_135370_(WONDER_TICK);
    }

    public void setGuardTick(int tick) {
        this.f_19804_.m_135381_(GUARD_TICK, Math.max(tick, 0));
    }

    public int getGuardTick() {
        return this.f_19804_.m_135370_(GUARD_TICK);
    }

    public void setKnockdownTick(int tick) {
        this.f_19804_.m_135381_(KNOCKDOWN_TICK, Math.max(tick, 0));
    }

    public int getKnockdownTick() {
        return this.f_19804_.m_135370_(KNOCKDOWN_TICK);
    }

    public void setStopEnergyRecoverTick(int tick) {
        this.f_19804_.m_135381_(STOP_RECOVER_TICK, Math.max(tick, 0));
    }

    public int getStopEnergyRecoverTick() {
        return this.f_19804_.m_135370_(STOP_RECOVER_TICK);
    }

    public boolean canEnergyRecover() {
        return this.f_19804_.m_135370_(ENERGYRECOVER);
    }

    public float getRenderHealth() {
        return renderHealth;
    }

    public float getRenderEnergy() {
        return renderEnergy;
    }

    public float getHealthRenderSpeed() {
        // Health bar step per m_8119_ call; energy uses half this rate.
        return 1F;
    }

    public float getEnergyRenderSpeed() {
        return 0.5F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Step toward the live value, then clamp so the step never overshoots: renderHealth 10,
        // health 9.4, step 1 gives 9.0, which is clamped back up to 9.4.
        if (renderHealth > this.m_21223_()) {
            this.renderHealth -= this.getHealthRenderSpeed();
            if (renderHealth < this.m_21223_()) {
                this.renderHealth = this.m_21223_();
            }
        } else if (renderHealth < this.m_21223_()) {
            this.renderHealth += this.getHealthRenderSpeed();
            if (renderHealth > this.m_21223_()) {
                this.renderHealth = this.m_21223_();
            }
        }
        // Same stepping for energy at 0.5: renderEnergy 10 and energy 8 converge in four calls.
        if (renderEnergy > this.getEnergy()) {
            this.renderEnergy -= this.getEnergyRenderSpeed();
            if (renderEnergy < this.getEnergy()) {
                this.renderEnergy = this.getEnergy();
            }
        } else if (renderEnergy < this.getEnergy()) {
            this.renderEnergy += this.getEnergyRenderSpeed();
            if (renderEnergy > this.getEnergy()) {
                this.renderEnergy = this.getEnergy();
            }
        }
        // Regains energy only when below the maximum, the stop-recover countdown is zero, the
        // entity is not dodging and ENERGYRECOVER is true; otherwise a running countdown is
        // decremented instead.
        if (this.getEnergy() < this.getMaxEnergy() && this.getStopEnergyRecoverTick() <= 0 && !this.isDodge() && canEnergyRecover()) {
            this.addEnergy(this.getEnergyRecoverSpeed());
        } else if (this.getStopEnergyRecoverTick() > 0) {
            this.setStopEnergyRecoverTick(this.getStopEnergyRecoverTick() - 1);
            // Tests the already-decremented value minus one, so with a count of 2 the reset
            // happens on the call that stores 1.
            if (this.getStopEnergyRecoverTick() - 1 == 0)
                this.setDefendLevelAdd(0);
        }
        //knockdownLogic
        if (this.getKnockdownTick() > 0) {
            // Keeps IS_KNOCKDOWN true while the timer runs. With a timer of 3, three calls keep
            // the flag set, and the fourth refills energy and clears it.
            this.setIsKnockdown(true);
            this.setKnockdownTick(this.getKnockdownTick() - 1);
        } else if (this.getKnockdownTick() == 0 && this.isKnockdown()) {
            this.addEnergy(9999);
            this.setIsKnockdown(false);
        }
        //guardLogic
        if (this.getGuardTick() > 0) {
            // Guard and wonder share the knockdown pattern: the flag stays set while the timer is
            // positive and is cleared on the first call that finds it at zero.
            this.setIsGuard(true);
            this.setGuardTick(this.getGuardTick() - 1);
        } else if (this.getGuardTick() == 0 && this.isGuarding()) {
            this.setIsGuard(false);
        }
        //WonderLogic
        if (this.getWonderTick() > 0) {
            this.setIsWonder(true);
            this.setWonderTick(this.getWonderTick() - 1);
        } else if (this.getWonderTick() == 0 && this.isWonder()) {
            this.setIsWonder(false);
        }
        // Starts a knockdown once energy runs out. The wonder and guard timers are zeroed first,
        // so those states end on the next calls instead of running alongside the knockdown.
        if (this.getEnergy() <= 0 && !this.isKnockdown()) {
            this.setWonderTick(0);
            this.setGuardTick(0);
            this.setIsKnockdown(true);
            this.getEnemyPatch().playAnimationSynchronized(this.getEnemyPatch().getKnockdownAnimation(), 0);
        }
    }

    @Override
    public void m_6710_(@Nullable LivingEntity pTarget) {
        // When m_5776_() is false, tracking players also receive an SPSetAttackTarget carrying the
        // target's m_19879_() id, or -1 when the target is null.
        if (!this.m_9236_().m_5776_()) {
            super.m_6710_(pTarget);
            EpicFightNetworkManager.sendToAllPlayerTrackingThisEntity(new SPSetAttackTarget(m_19879_(), pTarget != null ? pTarget.m_19879_() : -1), this);
        } else
            super.m_6710_(pTarget);
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        this.f_20916_ = 0;
        // Counts every hit, including ones later reduced to zero damage.
        this.setDefendLevelAdd(this.getDefendLevelAdd() + 1);
        if (pSource.m_7639_() instanceof Player player) {//if From Player
            // A player hitting an enemy whose patch has no target becomes its target.
            if (this.getEnemyPatch().getTarget() == null) {
                this.m_6710_(player);
            }
            TDEServerPlayerPatch tdeServerPlayerPatch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);
            if (tdeServerPlayerPatch != null) {
                // Branch order matters: an enemy with no energy takes 125% even while dodging or
                // guarding, so 8 damage becomes 10, and recovery pauses for 60 ticks.
                if (this.getEnergy() <= 0) {
                    this.setStopEnergyRecoverTick(60);
                    return super.m_6469_(pSource, 1.25F * pAmount);
                } else if (this.isDodge()) {
                    return super.m_6469_(pSource, 0);
                } else if (this.isGuarding() && !this.getEnemyPatch().getEntityState().inaction()) {
                    spark(this.getEnemyPatch(), "photon:spark", 5);
                    this.getEnemyPatch().playSound(EpicFightSounds.CLASH.get(), 0, 1);
                    tdeServerPlayerPatch.energyDamageAtk(this.getEnemyPatch(), pAmount * 3);
                    this.setStopEnergyRecoverTick(60);
                    return super.m_6469_(pSource, 0);
                } else {
                    tdeServerPlayerPatch.energyDamageAtk(this.getEnemyPatch(), pAmount * 1.5F);
                    this.setStopEnergyRecoverTick(60);
                    return super.m_6469_(pSource, pAmount);
                }
            }
            // A player whose TDEServerPlayerPatch is missing deals the unscaled amount, with no
            // energy handling and no recovery pause.
            return super.m_6469_(pSource, pAmount);
        } else {
            // Non-player sources follow the same order as player hits, but energyDamageAtk is
            // never called.
            if (this.getEnergy() <= 0) {
                this.setStopEnergyRecoverTick(60);
                return super.m_6469_(pSource, 1.25F * pAmount);
            } else if (this.isDodge()) {
                return super.m_6469_(pSource, 0);
            } else if (this.isGuarding() && !this.getEnemyPatch().getEntityState().inaction()) {
                this.getEnemyPatch().playSound(EpicFightSounds.CLASH.get(), 0, 1);
                spark(this.getEnemyPatch(), "photon:spark", 5);
                this.setStopEnergyRecoverTick(60);
                return super.m_6469_(pSource, 0);
            } else {
                // Every damaging hit except a dodge restarts the 60-tick recovery pause, so
                // constant pressure keeps energy from regaining.
                this.setStopEnergyRecoverTick(60);
                return super.m_6469_(pSource, pAmount);
            }
        }
    }

    /**
     * Places a one-shot FX just in front of the entity along its horizontal facing, taken from the
     * patch's yaw rather than the entity's.
     */
    private void spark(LivingEntityPatch<?> entityPatch, String fxId, int maxAge) {
        LivingEntity entity = entityPatch.getOriginal();
        Vec3 pos = entity.m_146892_();
        float yaw = entityPatch.getYRot();

        // 视线水平方向
        double radians = Math.toRadians(yaw);
        // Yaw 0 gives the direction (0, 0, 1) and yaw 90 gives (-1, 0, 0), so the effect follows
        // where the patch is facing.
        double cosYaw = Math.cos(radians);
        double sinYaw = Math.sin(radians);
        Vec3 viewDir = new Vec3(-sinYaw, 0, cosYaw).m_82490_(1.0);

        // 眼前一格、眼睛下方0.7格
        Vec3 target = pos.m_82520_(viewDir.f_82479_, viewDir.f_82480_ - 0.7F, viewDir.f_82481_);
        FX fx = FXHelper.getFX(new ResourceLocation(fxId));
        // The runtime is created before the PosEffect is built; PosEffect then lives for maxAge, 5
        // at both call sites.
        fx.createRuntime(true);
        new PosEffect(fx, entity.m_9236_(), entity, target, maxAge, false).start();
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    protected void m_7324_(Entity pEntity) {
        // Only players are pushed, and super is not called, so other entities get no collision
        // response here.
        if (pEntity instanceof Player) {
            // 计算推开方向
            Vec3 pushDirection = pEntity.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            double pushStrength = 0.1; // 调整推开的强度
            pEntity.m_20256_(pEntity.m_20184_().m_82549_(pushDirection.m_82490_(pushStrength)));
        }
    }

    public float getStepHeight() {
        // Steps of up to 1.1 blocks, a little over one full block.
        return 1.1F;
    }

    public float getEnergyDamageCostModifier() {
        return 0.25F;
    }

    public boolean isRotating() {
        // Read by getCorrectYRot to choose between the frozen yaw and the live one.
        return this.f_19804_.m_135370_(ROTATING);
    }

    public void setRotating(boolean b) {
        this.f_19804_.m_135381_(ROTATING, b);
    }
}
