/*
 * Checks TDEBossBar.renderBossBar, which maps a boss bar's UUID through the static BOSSES map to a
 * client entity id. Bars that have no entry, or that map to an entity that is not a boss, return
 * false and draw nothing, which leaves them to the default bar. A B2 bar returns true and draws
 * BAR_ENERGY_1 but not BAR_ENERGY_2.
 */
package com.zalnevo.tde.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.boss.b2.B2Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;
import net.minecraft.world.level.Level;

class TDEBossBarTest {

    /**
     * Each call builds a bar at full progress with the given id and draws it at (0, 40).
     */
    private static boolean render(GuiGraphics graphics, UUID id) {
        return TDEBossBar.renderBossBar(graphics, new LerpingBossEvent(id, Component.m_237113_("x"), 1,
                BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS), 0, 40);
    }

    @Test
    void unmappedOrNonBossBarsAreLeftToVanillaAndRecoveringBossesUseTheFirstEnergyBar() {
        TestWorld.load();
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        Minecraft.m_91087_().f_91073_ = client;
        E1_2Entity enemy = TDEEntities.E1_2.get().m_20615_(client);
        B2Entity boss = TDEEntities.B2.get().m_20615_(client);
        client.m_7967_(enemy);
        client.m_7967_(boss);
        UUID unmapped = UUID.randomUUID(), notBoss = UUID.randomUUID(), b2 = UUID.randomUUID();
        // Keys are bar UUIDs and values are client entity ids from m_19879_. The unmapped UUID is
        // never put in the map.
        TDEBossBar.BOSSES.put(notBoss, enemy.m_19879_());
        TDEBossBar.BOSSES.put(b2, boss.m_19879_());
        GuiGraphics graphics = new GuiGraphics();
        assertFalse(render(graphics, unmapped));
        assertFalse(render(graphics, notBoss));
        // GuiGraphics records its calls, so an empty list shows that neither rejected bar drew
        // anything.
        assertTrue(graphics.calls.isEmpty());
        assertTrue(render(graphics, b2));
        assertTrue(graphics.calls.stream().anyMatch(c -> c.args().get(0).equals(TDEBossBar.BAR_ENERGY_1)));
        assertTrue(graphics.calls.stream().noneMatch(c -> c.args().get(0).equals(TDEBossBar.BAR_ENERGY_2)));
        // BOSSES is static, so the entries are taken out again to keep them from reaching other
        // tests.
        TDEBossBar.BOSSES.remove(notBoss);
        TDEBossBar.BOSSES.remove(b2);
    }
}
