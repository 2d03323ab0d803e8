package com.zalnevo.tde.world;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;

import org.junit.jupiter.api.Test;

import net.minecraft.world.damagesource.DamageSources;

import yesman.epicfight.gameasset.Animations;

/** J17 TDE damage source data. */
class TDEDamageSourceTest {

    @Test
    void anUnsetAnimationReadsAsTheEmptyOneAndSettingItChains() {
        TestWorld.load();
        TDEDamageSource source = new TDEDamageSource(DamageSources.INSTANCE.generic());
        assertSame(Animations.EMPTY_ANIMATION, source.getAnimation());

        assertSame(source, source.setAnimation(TDELivingAnimations.TDE_DESTROY));
        assertSame(TDELivingAnimations.TDE_DESTROY, source.getAnimation());
    }
}
