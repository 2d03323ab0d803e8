package com.zalnevo.tde.network;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.client.gui.TDEBossBar;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.boss.b2.B2Entity;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;

/** J13 boss bar mapping. */
class SyncBossBarPacketTest {

    @Test
    void aSeenBossMapsItsBarOnTheClientUntilUnseen() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 0.5);
        B2Entity boss = world.spawn(TDEEntities.B2.get(), 5, 5);

        boss.m_6457_(player);
        assertTrue(TDEBossBar.BOSSES.containsValue(boss.m_19879_()));
        boss.m_6452_(player);
        assertFalse(TDEBossBar.BOSSES.containsValue(boss.m_19879_()));
    }
}
