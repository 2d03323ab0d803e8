/*
 * Checks the E1_5 guard sequence in a ticked TestWorld: GUARD_START from TDEConsumer raises the
 * guard, the living motion becomes TDE_BLOCK with the BLOCK clip, a hit taken while guarding plays
 * BLOCK_HIT instead of a side clip, and after 300 more ticks the guard has lapsed on its own.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_5;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.ai.consumer.TDEConsumer;
import com.zalnevo.tde.epicfight.api.animation.TDELivingMotions;
import com.zalnevo.tde.world.AtkDirection;
import com.zalnevo.tde.world.TDEDamageSource;

import net.minecraft.world.damagesource.DamageSources;

class E1_5PatchTest {

    @Test
    void theGuardSeriesRaisesTheBlockAndGuardedHitsPlayTheBlockReaction() {
        TestWorld world = new TestWorld();
        E1_5Entity enemy = world.spawn(TDEEntities.E1_5.get(), 0.5, 0.5);
        TDEConsumer.GUARD_START.accept(enemy.getEnemyPatch());
        // Two ticks let the guard sequence take hold before the state is read.
        world.tick(2);
        assertTrue(enemy.isGuarding());
        assertEquals(TDELivingMotions.TDE_BLOCK, enemy.getEnemyPatch().getCurrentLivingMotion());
        assertSame(E1_5Animations.BLOCK, enemy.getEnemyPatch().getAnimator().getPlayingAnimation());
        TDEDamageSource source = new TDEDamageSource(DamageSources.INSTANCE.generic());
        // An impact of 10 would play a side clip on an unguarded enemy; here the guard turns it
        // into the block reaction.
        source.setImpactLevel(10);
        source.setAtkDirection(AtkDirection.LEFT);
        enemy.getEnemyPatch().playHitAnimation(source);
        assertSame(E1_5Animations.BLOCK_HIT, enemy.getEnemyPatch().getAnimator().getPlayingAnimation());
        // No call ends the guard, so its lapse within 300 ticks comes from the guard running out.
        world.tick(300);
        assertFalse(enemy.isGuarding());
    }
}
