/*
 * Extends the Epic Fight damage source with an impact level and an attack direction, each held in
 * a plain field with a setter and getter. It also keeps its own animation accessor, which
 * getAnimation returns, or replaces with the empty animation when unset.
 */
package com.zalnevo.tde.world;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

public class TDEDamageSource extends EpicFightDamageSource {
    /**
     * Starts at 0; the setter takes any int without range checks.
     */
    int impactLevel = 0;
    /**
     * Starts at MIDDLE; the setter stores whatever it gets, null included.
     */
    AtkDirection atkDirection = AtkDirection.MIDDLE;
    /**
     * Null until setAnimation runs.
     */
    private AnimationManager.AnimationAccessor<? extends StaticAnimation> animation;

    public TDEDamageSource(DamageSource damageSource) {
        super(damageSource);
    }

    public TDEDamageSource(Holder<DamageType> damageType, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 initialPosition) {
        super(damageType, directEntity, causingEntity, initialPosition);
    }

    public void setImpactLevel(int impactLevel){
        this.impactLevel = impactLevel;
    }

    public int getImpactLevel() {
        return impactLevel;
    }

    public void setAtkDirection(AtkDirection atkDirection){
        this.atkDirection = atkDirection;
    }

    public AtkDirection getAtkDirection() {
        return atkDirection;
    }

    /**
     * Returns this typed as TDEDamageSource, so chained calls keep access to the extra setters.
     */
    @Override
    public TDEDamageSource setAnimation(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
        this.animation = animation;
        return this;
    }

    // Falls back to the empty animation when none has been set
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getAnimation() {
        return this.animation == null ? Animations.EMPTY_ANIMATION : this.animation;
    }
}
