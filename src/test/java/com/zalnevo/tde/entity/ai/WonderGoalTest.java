/*
 * Tests the circling behavior of an e1_3 enemy started through TDEConsumer.WONDER_START. With its
 * attack goals removed, a started enemy moves sideways around its target at the distance it
 * started from while turning toward it. It plays a left or right animation depending on its
 * direction, and a second start does not reset its counter. An enemy that is guarding, or whose
 * target is far away, stays where it is.
 */
package com.zalnevo.tde.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.ai.consumer.TDEConsumer;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.WrappedGoal;

class WonderGoalTest {

    /** An e1_3 aiming at the player, joined now so that its attack goal can be taken out and only the circling moves it. */
    private static E1_3Entity enemyFacingAway(TestWorld world, ServerPlayer player, double x) {
        E1_3Entity enemy = world.spawn(TDEEntities.E1_3.get(), x, 0.5);
        // Calls onJoinWorld so the goals exist before the attack goals are removed; the list is
        // built first so the live goal set is not changed while streamed.
        enemy.getEnemyPatch().onJoinWorld(enemy);
        enemy.f_21345_.getAvailableGoals().stream().map(WrappedGoal::m_26015_).filter(g -> g instanceof TDEAnimatedAttackGoal).toList().forEach(enemy.f_21345_::m_25363_);
        // Yaw 180 turns it away from a player placed toward +z.
        enemy.m_146922_(180);
        enemy.m_6710_(player);
        // One tick lets the new target take effect before a test starts the circling.
        world.tick(1);
        return enemy;
    }

    @Test
    void aWonderingEnemyCirclesItsTargetAtTheSameDistanceWhileTurningToIt() throws ReflectiveOperationException {
        TestWorld world = new TestWorld();
        // The goal turns about on a level draw above 0.99; seeded, no draw of these ticks is one.
        Field random = RandomSource.class.getDeclaredField("random");
        random.setAccessible(true);
        ((Random) random.get(world.level.f_46441_)).setSeed(1);
        ServerPlayer player = world.player(0.5, 6.5);
        E1_3Entity enemy = enemyFacingAway(world, player, 0.5);
        // Starts circling by calling the consumer directly.
        TDEConsumer.WONDER_START.accept(enemy.getEnemyPatch());
        world.tick(20);
        assertTrue(enemy.isWonder());
        // After 20 ticks the counter reads 280; the second start below leaves it at 280, so
        // starting again does not reset it.
        assertEquals(280, enemy.getWonderTick());
        // A move of more than 0.4 along x means it went sideways rather than along the line toward
        // the player.
        assertTrue(Math.abs(enemy.m_20185_() - 0.5) > 0.4, "x=" + enemy.m_20185_());
        // It stays within 0.3 of the 6 blocks it started from.
        assertEquals(6, player.m_20270_(enemy), 0.3);
        // cos(yaw) above -0.5 means the yaw is within 120 degrees of +z, the player's side, after
        // starting at 180.
        assertTrue(Math.cos(Math.toRadians(enemy.m_146908_())) > -0.5, "yaw=" + enemy.m_146908_());
        // WONDER_L is expected when clockwise and WONDER_R otherwise.
        assertSame(enemy.getWonderClockwise() ? E1_3Animations.WONDER_L : E1_3Animations.WONDER_R,
                enemy.getEnemyPatch().getAnimator().getPlayingAnimation());
        TDEConsumer.WONDER_START.accept(enemy.getEnemyPatch());
        assertEquals(280, enemy.getWonderTick());
    }

    @Test
    void aGuardingOrFarEnemyDoesNotCircle() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 6.5);
        E1_3Entity guarding = enemyFacingAway(world, player, 0.5);
        // The guard is set before the start, so the start is made while guarding.
        guarding.setGuardTick(100);
        TDEConsumer.WONDER_START.accept(guarding.getEnemyPatch());
        ServerPlayer far = world.player(12.5, 11.5);
        // The far player is 11 blocks from this enemy.
        E1_3Entity distant = enemyFacingAway(world, far, 12.5);
        TDEConsumer.WONDER_START.accept(distant.getEnemyPatch());
        world.tick(20);
        // x unchanged to within 1e-6 means neither enemy moved sideways.
        assertEquals(0.5, guarding.m_20185_(), 1e-6);
        assertEquals(12.5, distant.m_20185_(), 1e-6);
    }
}
