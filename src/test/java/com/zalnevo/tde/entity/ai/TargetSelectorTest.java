/*
 * Tests how enemies choose targets in a server test world. Among several players, only the nearest
 * one that is neither creative nor spectator becomes the target, and it is dropped once it turns
 * creative. Players out of range or hidden behind a wall are never picked.
 */
package com.zalnevo.tde.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_4.E1_4Entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

class TargetSelectorTest {

    @Test
    void anEnemyLocksOntoTheNearestSurvivalPlayerInRangeUntilItTurnsCreative() {
        TestWorld world = new TestWorld();
        // A survival player 10 blocks from the enemy, farther than near at 7 blocks; the creative
        // and spectator players, 2 blocks away, are nearer still but must be skipped.
        world.player(0.5, 10.5);
        world.player(0.5, 2.5).creative = true;
        world.player(2.5, 0.5).spectator = true;
        ServerPlayer near = world.player(0.5, -6.5);
        E1_2Entity enemy = world.spawn(TDEEntities.E1_2.get(), 0.5, 0.5);
        // Ticks until a target appears, at most 400 times.
        for (int i = 0; i < 400 && enemy.m_5448_() == null; i++) world.tick(1);
        assertSame(near, enemy.m_5448_());
        near.creative = true;
        // Two ticks are enough for the target to change after near turns creative.
        world.tick(2);
        assertNotSame(near, enemy.m_5448_());
    }

    @Test
    void playersOutOfRangeOrBehindAWallAreIgnored() {
        TestWorld world = new TestWorld();
        world.player(0.5, 15.5);
        // This player is only 6 blocks from the enemy, but the wall built next across z=-3 stands
        // between them; the other player is about 17.5 blocks away.
        world.player(-8.5, -5.5);
        for (int x = -12; x < -4; x++) {
            for (int y = 64; y < 68; y++) world.level.m_7731_(new BlockPos(x, y, -3), Blocks.f_50330_.m_49966_(), 3);
        }
        E1_4Entity enemy = world.spawn(TDEEntities.E1_4.get(), -8.5, 0.5);
        world.tick(300);
        assertNull(enemy.m_5448_());
    }
}
