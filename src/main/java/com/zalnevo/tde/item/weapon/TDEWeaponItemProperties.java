/*
 * An immutable bundle of per-weapon settings (weight, impact and defend bonuses, weapon type,
 * collider, and swing and hit sounds) filled in by the nested Builder. Each Builder field starts
 * at a default, and each setter overwrites one field and returns the same builder for chaining.
 * build copies the current values into a new instance through the private constructor, so later
 * setter calls never change an instance already built.
 */
package com.zalnevo.tde.item.weapon;

import net.minecraft.sounds.SoundEvent;

import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.gameasset.EpicFightSounds;

public class TDEWeaponItemProperties {
    private final float weight;
    private final int impactBonus;
    private final int defendBonus;
    private final TDEWeaponType weaponType;
    private final TDECollider tdeCollider;
    private final SoundEvent swingSound;
    private final SoundEvent hitSound;

    /**
     * The only constructor is private, so instances come solely from Builder.build.
     */
    private TDEWeaponItemProperties(Builder builder) {
        this.weight = builder.weight;
        this.impactBonus = builder.impactBonus;
        this.defendBonus = builder.defendBonus;
        this.weaponType = builder.weaponType;
        this.tdeCollider = builder.tdeCollider;
        this.hitSound = builder.hitSound;
        this.swingSound = builder.swingSound;
    }

    public float getWeight() {
        return weight;
    }
    public int getImpactBonus() {
        return impactBonus;
    }

    public int getDefendBonus() {
        return defendBonus;
    }

    public TDEWeaponType getWeaponType() {
        return weaponType;
    }

    public TDECollider getTdeCollider() {
        return tdeCollider;
    }

    public SoundEvent getSwingSound() {
        return swingSound;
    }

    public SoundEvent getHitSound() {
        return hitSound;
    }

    public static class Builder {
        private float weight = 0.0F;
        private int impactBonus = 0;
        private int defendBonus = 0;
        private TDEWeaponType weaponType = TDEWeaponType.EMPTY;
        /**
         * An unset collider defaults to a MultiOBBCollider built from seven zeros, and each
         * Builder makes its own.
         */
        private TDECollider tdeCollider = new TDECollider(new MultiOBBCollider(0,0,0,0,0,0,0));
        /**
         * get() runs when a Builder is created, so the WHOOSH and BLADE_HIT sounds must already be
         * registered by then.
         */
        private SoundEvent swingSound = EpicFightSounds.WHOOSH.get();
        private SoundEvent hitSound = EpicFightSounds.BLADE_HIT.get();

        public Builder weight(float weight) {
            this.weight = weight;
            return this;
        }

        public Builder impactBonus(int impactBonus) {
            this.impactBonus = impactBonus;
            return this;
        }

        public Builder defendBonus(int defendBonus) {
            this.defendBonus = defendBonus;
            return this;
        }

        public Builder swingSound(SoundEvent swingSound) {
            this.swingSound = swingSound;
            return this;
        }

        public Builder hitSound(SoundEvent hitSound) {
            this.hitSound = hitSound;
            return this;
        }

        public Builder weaponType(TDEWeaponType weaponType) {
            this.weaponType = weaponType;
            return this;
        }

        /**
         * Takes a raw Collider and wraps it in a new TDECollider to match the field type.
         */
        public Builder tdeCollider(Collider collider) {
            this.tdeCollider = new TDECollider(collider);
            return this;
        }

        /**
         * The builder stays usable after build, so one builder can produce several instances, for
         * example ones that differ only in weight.
         */
        public TDEWeaponItemProperties build() {
            return new TDEWeaponItemProperties(this);
        }
    }
}
