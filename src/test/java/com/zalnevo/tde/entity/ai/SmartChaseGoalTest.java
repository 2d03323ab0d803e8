/*
 * Tests the chase movement of an e1_4 enemy in a server test world. Its animated attack goals are
 * removed, so only the remaining goals move it. In open ground it heads straight for its target,
 * drops its guard and halts at a fixed distance. With a wall between them it finds a way around.
 */
package com.zalnevo.tde.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_4.E1_4Entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.level.block.Blocks;

class SmartChaseGoalTest {

    /** An e1_4 joined now so that its attack goal can be taken out and only the chase moves it. */
    private static E1_4Entity chaser(TestWorld world) {
        // Calls onJoinWorld by hand so the patch's goals exist before the attack goals are
        // filtered out.
        E1_4Entity enemy = world.spawn(TDEEntities.E1_4.get(), 0.5, 0.5);
        enemy.getEnemyPatch().onJoinWorld(enemy);
        // The matching goals are collected into a list before being removed, so the live goal set
        // is not changed while it is being streamed.
        enemy.f_21345_.getAvailableGoals().stream().map(WrappedGoal::m_26015_).filter(g -> g instanceof TDEAnimatedAttackGoal).toList().forEach(enemy.f_21345_::m_25363_);
        return enemy;
    }

    @Test
    void anEnemyInSightRunsStraightAtItsTargetDroppingGuardAndStopsAtMinDistance() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 10.5);
        E1_4Entity enemy = chaser(world);
        // Starts turned 90 degrees away from the player's direction; the later yaw check shows
        // that it turned to face +z.
        enemy.m_146922_(90);
        enemy.m_6710_(player);
        enemy.setGuardTick(100);
        world.tick(20);
        assertEquals(0, enemy.getGuardTick());
        assertEquals(0.5, enemy.m_20185_(), 1e-6);
        // x stays at 0.5, so the path is straight; about 19 moving ticks at 0.075 blocks each are
        // allowed, with 0.2 of slack.
        assertEquals(0.5 + 19 * 0.075, enemy.m_20189_(), 0.2);
        assertEquals(1, Math.cos(Math.toRadians(enemy.m_146908_())), 1e-4);
        world.tick(200);
        // After 200 more ticks it rests about 3 blocks from the player.
        assertEquals(3, player.m_20270_(enemy), 0.2);
    }

    @Test
    void aWallInTheWayIsWalkedAround() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 8.5);
        // Builds a wall 7 blocks wide and 3 high across z=4, between the enemy at z=0.5 and the
        // player at z=8.5.
        for (int x = -3; x <= 3; x++) {
            for (int y = 64; y < 67; y++) world.level.m_7731_(new BlockPos(x, y, 4), Blocks.f_50330_.m_49966_(), 3);
        }
        E1_4Entity enemy = chaser(world);
        enemy.m_6710_(player);
        world.tick(400);
        assertTrue(enemy.m_20189_() > 5, "behind the wall at z=" + enemy.m_20189_());
    }
}
