/*
 * Exercises EnemyPatch, the animation side of an enemy: which hit reaction a TDEDamageSource
 * picks, how updateMotion ranks the living motions, how the model matrix follows a stored yaw
 * while rotating, and the head-fire effect started by a client tick. The hit helper wraps a
 * generic source with a chosen impact level and attack direction, so each case can be placed above
 * or below the enemy's defend level.
 */
package com.zalnevo.tde.entity.enemy;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.lowdragmc.photon.client.fx.FXEffect;
import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Entity;
import com.zalnevo.tde.epicfight.api.animation.TDELivingMotions;
import com.zalnevo.tde.photon.JointEffect;
import com.zalnevo.tde.world.AtkDirection;
import com.zalnevo.tde.world.TDEDamageSource;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import yesman.epicfight.api.animation.LivingMotions;

class EnemyPatchTest {

    /**
     * Builds a hit with only an impact level and a direction set, so only those two values decide
     * the reaction.
     */
    private static TDEDamageSource hit(int impact, AtkDirection direction) {
        TDEDamageSource source = new TDEDamageSource(DamageSources.INSTANCE.generic());
        source.setImpactLevel(impact);
        source.setAtkDirection(direction);
        return source;
    }

    @Test
    void aHitAboveTheDefendLevelPlaysTheSideClipOtherwiseTheBodyLeans() {
        TestWorld world = new TestWorld();
        E1_2Entity struck = world.spawn(TDEEntities.E1_2.get(), 0.5, 0.5);
        // On a fresh E1_2 an impact of 3 plays the side clip for a left hit and starts no lean,
        // while an impact of 2 below plays no clip and leans instead.
        struck.getEnemyPatch().playHitAnimation(hit(3, AtkDirection.LEFT));
        assertSame(E1_2Animations.HIT_L, struck.getEnemyPatch().getAnimator().getPlayingAnimation());
        assertEquals(0, struck.getHitTick());

        E1_2Entity leaning = world.spawn(TDEEntities.E1_2.get(), 4.5, 0.5);
        leaning.getEnemyPatch().playHitAnimation(hit(2, AtkDirection.LEFT));
        assertSame(E1_2Animations.IDLE, leaning.getEnemyPatch().getAnimator().getPlayingAnimation());
        // The lean lasts 20 ticks and counts down by one each tick, as the 19 after one tick
        // shows.
        assertEquals(20, leaning.getHitTick());
        world.tick(1);
        assertEquals(19, leaning.getHitTick());
    }

    @Test
    void aKnockedDownEnemyHasNoClipAndRepeatedHitsDoNotRestartTheLean() {
        TestWorld world = new TestWorld();
        E1_2Entity enemy = world.spawn(TDEEntities.E1_2.get(), 0.5, 0.5);
        enemy.setIsKnockdown(true);
        // While knocked down, even an impact of 99 plays no hit clip, and the animator stays on
        // IDLE.
        enemy.getEnemyPatch().playHitAnimation(hit(99, AtkDirection.RIGHT));
        assertSame(E1_2Animations.IDLE, enemy.getEnemyPatch().getAnimator().getPlayingAnimation());
        enemy.setHitTick(15);
        enemy.getEnemyPatch().playHitAnimation(hit(0, AtkDirection.RIGHT));
        // A lean that is already running keeps its 15 ticks: a second hit does not reset it to 20.
        assertEquals(15, enemy.getHitTick());
    }

    @Test
    void theMotionPutsDeathBeforeGuardAndCirclingBeforeWalking() {
        TestWorld world = new TestWorld();
        E1_3Entity enemy = world.spawn(TDEEntities.E1_3.get(), 0.5, 0.5);
        EnemyPatch patch = enemy.getEnemyPatch();
        world.tick(1);
        enemy.f_267362_.m_267566_(1, 1);
        // Each updateMotion(true) ranks the flags again: walking gives WALK, circling overrides it
        // (WONDER_L when clockwise), guard overrides circling, and death overrides all.
        patch.updateMotion(true);
        assertEquals(LivingMotions.WALK, patch.getCurrentLivingMotion());
        enemy.setIsWonder(true);
        enemy.setWonderClockwise(true);
        patch.updateMotion(true);
        assertEquals(TDELivingMotions.WONDER_L, patch.getCurrentLivingMotion());
        enemy.setIsGuard(true);
        patch.updateMotion(true);
        assertEquals(TDELivingMotions.TDE_BLOCK, patch.getCurrentLivingMotion());
        enemy.m_21153_(0);
        patch.updateMotion(true);
        assertEquals(LivingMotions.DEATH, patch.getCurrentLivingMotion());
    }

    @Test
    void theModelKeepsTheYawStoredBeforeARotation() {
        TestWorld world = new TestWorld();
        E1_2Entity enemy = world.spawn(TDEEntities.E1_2.get(), 0.5, 0.5);
        // The matrix is compared as a string, which is enough to tell two yaws apart.
        String straight = enemy.getEnemyPatch().getModelMatrix(1).toString();
        // The current yaw is stored first; while the rotating flag is set, the model keeps using
        // it, whatever the live yaw fields hold.
        enemy.updateYRotBeforeRotation();
        enemy.setRotating(true);
        enemy.m_146922_(90);
        enemy.f_19859_ = 90;
        assertEquals(straight, enemy.getEnemyPatch().getModelMatrix(1).toString());
        enemy.setRotating(false);
        // Once rotating is off, the live yaw of 90 is used, and the matrix changes.
        assertNotEquals(straight, enemy.getEnemyPatch().getModelMatrix(1).toString());
    }

    @Test
    void aBurningEnemyShowsFireOnItsHeadOnTheClient() {
        TestWorld.load();
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        E1_3Entity enemy = TDEEntities.E1_3.get().m_20615_(client);
        client.m_7967_(enemy);
        int started = FXEffect.STARTED.size();
        // Not burning, a client tick starts no effect.
        enemy.m_8119_();
        assertEquals(started, FXEffect.STARTED.size());
        enemy.setIsFire(true);
        enemy.m_8119_();
        // Setting the fire flag makes the next client tick start a JointEffect, bound to this
        // enemy and using the soulfire_1 fx.
        JointEffect fire = (JointEffect) FXEffect.STARTED.get(FXEffect.STARTED.size() - 1);
        assertSame(enemy, fire.entity);
        assertEquals("photon:soulfire/soulfire_1", fire.fx.getFxLocation().toString());
    }
}
