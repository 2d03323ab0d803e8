/*
 * Drives a floating soul-fire mob that carries a synced effect path and soul amount, optionally
 * drifts to a start position, then homes on the nearest player and hands over its souls. Each tick
 * the client draws a trail of effects while the server sets velocity. Once startPos is null, both
 * sides search for a player and call flyToPlayer, which on contact calls transferSoulFire and
 * discards the entity. Only the server adds the amount to the player's SOUL ability, and
 * subclasses can override flyToPlayer and transferSoulFire to change what happens on arrival.
 */
package com.zalnevo.tde.entity.vfx.soulfire;

import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.photon.PosEffect;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class SoulFireEntity extends Mob {
    /**
     * Effect path and soul amount are synced so clients read the server's values for the trail and
     * for subclass logic; both are also saved under "Fx" and "Amount".
     */
    protected static final EntityDataAccessor<String> FX = SynchedEntityData.m_135353_(SoulFireEntity.class, EntityDataSerializers.f_135030_);
    protected static final EntityDataAccessor<Float> SOUL_AMOUNT = SynchedEntityData.m_135353_(SoulFireEntity.class, EntityDataSerializers.f_135029_);
    private static final double SPEED = 0.20000000298023224;
    private static final double TARGET_RANGE = 16.0;
    private static final double DESTROY_DISTANCE = 0.10000000149011612;
    /**
     * Optional waypoint; while non-null the server steers here instead of toward players. It is a
     * plain field, so it is neither synced to clients nor written to NBT.
     */
    private Vec3 startPos;

    public SoulFireEntity(EntityType<? extends Mob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.setupNoPhysics();
    }

    /**
     * The synced values can be set here because the Entity constructor has already run m_8097_,
     * which registers both accessors before any set.
     */
    public SoulFireEntity(EntityType<? extends Mob> pEntityType, Level pLevel, String fxPath, Float soulFireAmount) {
        super(pEntityType, pLevel);
        this.setupNoPhysics();
        this.f_19804_.m_135381_(FX, fxPath);
        this.f_19804_.m_135381_(SOUL_AMOUNT, soulFireAmount);
    }

    public SoulFireEntity(EntityType<? extends Mob> pEntityType, Level pLevel, String fxPath, Float soulFireAmount, Vec3 startPos) {
        super(pEntityType, pLevel);
        this.setupNoPhysics();
        this.f_19804_.m_135381_(FX, fxPath);
        this.f_19804_.m_135381_(SOUL_AMOUNT, soulFireAmount);
        this.startPos = startPos;
    }

    /**
     * Turns off block collision and gravity, so the entity moves only by the velocity set each
     * tick.
     */
    private void setupNoPhysics() {
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // With these defaults, an entity built by the two-argument constructor carries zero souls,
        // so transferSoulFire grants nothing for it.
        this.m_20088_().m_135372_(FX, "photon:soulfire/soulfire_2");
        this.m_20088_().m_135372_(SOUL_AMOUNT, 0.0F);
    }

    public static AttributeSupplier getDefaultAttribute() {
        return Animal.m_21552_().m_22268_(Attributes.f_22276_, 50.0).m_22268_(Attributes.f_22278_, 500.0).m_22268_(Attributes.f_22281_, 0.0).m_22265_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("Fx", this.f_19804_.m_135370_(FX));
        tag.m_128350_("Amount", this.f_19804_.m_135370_(SOUL_AMOUNT));
    }

    /**
     * A tag without one of the keys keeps that value as it was, so partial tags still load.
     */
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Fx")) {
            this.f_19804_.m_135381_(FX, tag.m_128461_("Fx"));
        }

        if (tag.m_128441_("Amount")) {
            this.f_19804_.m_135381_(SOUL_AMOUNT, tag.m_128457_("Amount"));
        }

    }

    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_ && this.m_6084_()) {
            FX fx = FXHelper.getFX(new ResourceLocation(this.f_19804_.m_135370_(FX)));
            // f_19790_ to f_19792_ hold the previous tick's position; a step of 0.3 of the
            // movement places the three effects at 0.3, 0.6 and 0.9 of the way, e.g. a 1-block
            // move gives points 0.3, 0.6 and 0.9 blocks along.
            Vec3 lastTickPos = new Vec3(this.f_19790_, this.f_19791_, this.f_19792_);
            Vec3 step = this.m_20182_().m_82546_(lastTickPos).m_82490_(0.30000001192092896);

            // Trail effects spread along the path travelled since the last tick
            for(int i = 1; i < 4; ++i) {
                (new PosEffect(fx, this.m_9236_(), this, lastTickPos.m_82549_(step.m_82490_(i)), 8, false, true)).start();
            }
        }

        if (this.startPos != null) {
            if (!this.m_9236_().f_46443_) {
                Vec3 currentPos = this.m_20182_();
                Vec3 direction = this.startPos.m_82546_(currentPos);
                double distance = direction.m_82553_();
                // Within 0.1 blocks the waypoint is cleared and this tick skips player homing;
                // homing starts on the next tick.
                if (distance <= 0.1) {
                    this.startPos = null;
                    return;
                }

                // Normalising and then scaling gives a constant 0.2 blocks per tick whatever the
                // remaining distance.
                Vec3 motion = direction.m_82541_().m_82490_(SPEED);
                this.m_20256_(motion);
            }
        } else {
            Player targetPlayer = this.findNearestPlayer();
            if (targetPlayer != null) {
                this.flyToPlayer(targetPlayer);
            }
        }

    }

    private Player findNearestPlayer() {
        // The box is a cube reaching 16 blocks along each axis, so a player near a corner can be
        // about 27.7 blocks away; the compared distances are squared, which keeps the same
        // ordering as real distances.
        AABB searchArea = new AABB(this.m_20185_() - TARGET_RANGE, this.m_20186_() - TARGET_RANGE, this.m_20189_() - TARGET_RANGE, this.m_20185_() + TARGET_RANGE, this.m_20186_() + TARGET_RANGE, this.m_20189_() + TARGET_RANGE);
        Player nearestPlayer = null;
        double closestDistance = Double.MAX_VALUE;

        for (Player player : this.m_9236_().m_45976_(Player.class, searchArea)) {
            double distance = this.m_20280_(player);
            if (distance < closestDistance) {
                closestDistance = distance;
                nearestPlayer = player;
            }
        }

        return nearestPlayer;
    }

    public void flyToPlayer(Player player) {
        // Aims at 80% of the player's bounding-box height, e.g. 1.44 blocks above the feet for a
        // player 1.8 blocks tall.
        Vec3 targetPos = player.m_20182_().m_82520_(0.0, player.m_20206_() * 0.8, 0.0);
        Vec3 currentPos = this.m_20182_();
        Vec3 direction = targetPos.m_82546_(currentPos);
        double distance = direction.m_82553_();
        // This runs on both sides: each side calls transferSoulFire and discards its own copy,
        // while only the server sets velocity, so the client's position comes from server updates.
        if (distance <= DESTROY_DISTANCE) {
            this.transferSoulFire(player);
            this.m_146870_();
        } else {
            Vec3 motion = direction.m_82541_().m_82490_(SPEED);
            if (!player.m_9236_().f_46443_) {
                this.m_20256_(motion);
            }

        }
    }

    public void transferSoulFire(Player player) {
        float amount = this.f_19804_.m_135370_(SOUL_AMOUNT);
        // Zero or negative amounts stop here before reaching addAbility, which only the server
        // then calls.
        if (amount <= 0.0F) {
            return;
        }
        if (!player.m_9236_().f_46443_) {
            TDEAbilityUtils.addAbility(AbilityType.SOUL, player, amount);
        }

    }

    /**
     * Rejects every damage source, so the entity cannot be hurt or killed by damage.
     */
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        return false;
    }

    /**
     * No step sound is played.
     */
    protected void m_7355_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
    }

    public boolean m_142535_(float pFallDistance, float pMultiplier, @NotNull DamageSource pSource) {
        return false;
    }

    public boolean m_5843_() {
        return false;
    }
}
