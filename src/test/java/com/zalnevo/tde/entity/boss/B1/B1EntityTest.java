/*
 * Checks what happens when B1 leaves the world. Only a kill, not a discard or an unload followed
 * by a reload, spawns a BossSoulFireEntity and clears the fog gate and barrier blocks. The fire's
 * Amount is read back from its saved NBT. A second test pushes health below half with damage and
 * counts entries into the NEXT animation.
 */
package com.zalnevo.tde.entity.boss.B1;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.block.FogBlockRegister;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.vfx.soulfire.BossSoulFireEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;

class B1EntityTest {

    private static List<BossSoulFireEntity> fires(TestWorld world) {
        // Every BossSoulFireEntity currently in the level.
        return world.level.getAllEntities().stream().filter(e -> e instanceof BossSoulFireEntity).map(e -> (BossSoulFireEntity) e).toList();
    }

    @Test
    void onlyAKilledB1NotADiscardedOrUnloadedOneLeavesItsSoulFireAndOpensTheFogGates() {
        TestWorld world = new TestWorld();
        // A gate and a barrier 2 blocks apart; both must still be blocks after the discard and be
        // air after the kill.
        BlockPos gate = new BlockPos(10, 64, 10), barrier = new BlockPos(12, 64, 10);
        world.level.m_7731_(gate, FogBlockRegister.FOG_GATE.get().m_49966_(), 3);
        world.level.m_7731_(barrier, Blocks.f_50375_.m_49966_(), 3);
        // This boss is discarded right after spawning, without dying.
        world.spawn(TDEEntities.B1.get(), 0.5, 0.5).m_146870_();
        assertTrue(fires(world).isEmpty());
        assertFalse(world.level.m_8055_(gate).m_60795_());

        B1Entity boss = world.spawn(TDEEntities.B1.get(), 0.5, 0.5);
        // Each load returns a new entity that replaces boss, so the later damage hits the live
        // copy; neither unload reason leaves a fire.
        boss = world.level.load(TDEEntities.B1.get(), world.level.unload(boss, Entity.RemovalReason.UNLOADED_TO_CHUNK));
        boss = world.level.load(TDEEntities.B1.get(), world.level.unload(boss, Entity.RemovalReason.UNLOADED_WITH_PLAYER));
        assertTrue(fires(world).isEmpty());
        boss.m_6469_(DamageSources.INSTANCE.generic(), 10000);
        // 25 ticks let the death finish before the boss counts as removed.
        world.tick(25);
        assertTrue(boss.m_213877_());
        assertEquals(1, fires(world).size());
        BossSoulFireEntity fire = fires(world).get(0);
        CompoundTag tag = new CompoundTag();
        // Saves the fire into a fresh tag so its Amount can be read.
        fire.m_7380_(tag);
        assertEquals(10000, tag.m_128457_("Amount"));
        assertTrue(world.level.m_8055_(gate).m_60795_());
        assertTrue(world.level.m_8055_(barrier).m_60795_());
    }

    @Test
    void pastHalfHealthB1PlaysItsSecondPhaseOnceAndReachesLevelTwo() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 6.5);
        B1Entity boss = world.spawn(TDEEntities.B1.get(), 0.5, 0.5);
        // B1's health reads as 0.25 progress at 150 in BossEntityTest, so its maximum is 600; 290
        // damage leaves 310, still above half.
        boss.m_6469_(DamageSources.INSTANCE.playerAttack(player), 290);
        world.tick(20);
        assertNotSame(B1Animations.NEXT, boss.getEnemyPatch().getAnimator().getPlayingAnimation(), "above half");
        int plays = 0;
        boolean playing = false;
        for (int i = 0; i < 120; i++) {
            // The hit at tick 0 takes it to 290, below half; the hit at tick 100, when it is
            // already below half, must not play NEXT again.
            if (i == 0 || i == 100) boss.m_6469_(DamageSources.INSTANCE.playerAttack(player), 20);
            world.tick(1);
            boolean now = boss.getEnemyPatch().getAnimator().getPlayingAnimation() == B1Animations.NEXT;
            // Counts only the ticks where NEXT begins, so one long play counts once.
            if (now && !playing) plays++;
            playing = now;
        }
        assertEquals(1, plays);
        assertEquals(2, boss.getLevel());
    }
}
