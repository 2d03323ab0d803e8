/*
 * Checks the boss bar round trip for B1. When a player starts seeing the boss, TDEBossBar.BOSSES
 * maps the bar's UUID to the entity's id. On a client level holding an entity with that id, a boss
 * progress overlay event is cancelled, and the custom bar with its name and two textures is drawn
 * instead. When the player stops seeing the boss, the mapping and the player's place on the bar go
 * away. A second test checks that progress follows health.
 */
package com.zalnevo.tde.entity.boss;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.client.gui.TDEBossBar;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.boss.B1.B1Entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

/** J13 boss bar mapping (BossEntity sends SyncBossBarPacket, TDEBossBar maps and draws it) and its progress. */
class BossEntityTest {

    @Test
    void aSeenBossIsMappedOnTheClientAndDrawsItsOwnBarInPlaceOfTheVanillaOne() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 8.5);
        B1Entity boss = world.spawn(TDEEntities.B1.get(), 0.5, 0.5);
        boss.m_6457_(player);
        UUID bar = boss.bossEvent.m_18860_();
        // After the call with the player, the bar's UUID maps to the boss's entity id.
        assertEquals(boss.m_19879_(), TDEBossBar.BOSSES.get(bar));

        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        B1Entity copy = TDEEntities.B1.get().m_20615_(client);
        // The client copy takes the server boss's id, so the lookup through BOSSES finds it.
        copy.m_20234_(boss.m_19879_());
        client.m_7967_(copy);
        // Installs this client level on the shared Minecraft instance before the event is posted.
        Minecraft.m_91087_().f_91073_ = client;
        GuiGraphics graphics = new GuiGraphics();
        CustomizeGuiOverlayEvent.BossEventProgress event = new CustomizeGuiOverlayEvent.BossEventProgress(graphics, 1,
                new LerpingBossEvent(bar, Component.m_237113_("b1"), 1, BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS), 20, 30, 19);
        MinecraftForge.EVENT_BUS.post(event);
        assertTrue(event.isCanceled());
        // The event was built with an increment of 19; the handler changes it to 35 and cancels
        // the event.
        assertEquals(35, event.getIncrement());
        assertTrue(graphics.calls.stream().anyMatch(c -> c.op().equals("drawString") && c.args().get(2).equals(22)));
        assertTrue(graphics.calls.stream().anyMatch(c -> c.args().get(0).equals(TDEBossBar.BAR_HEALTH)));
        assertTrue(graphics.calls.stream().anyMatch(c -> c.args().get(0).equals(TDEBossBar.BAR_ENERGY_2)));

        boss.m_6452_(player);
        // After the reverse call, both the mapping and the player's place on the bar are gone.
        assertFalse(TDEBossBar.BOSSES.containsKey(bar));
        assertFalse(boss.bossEvent.m_8324_().contains(player));
    }

    @Test
    void theBarProgressFollowsHealthEveryTick() {
        TestWorld world = new TestWorld();
        B1Entity boss = world.spawn(TDEEntities.B1.get(), 0.5, 0.5);
        boss.m_21153_(150);
        world.tick(1);
        // After one tick, 150 health reads as 0.25 progress, which fits a maximum of 600.
        assertEquals(0.25F, boss.bossEvent.m_142717_(), 1e-6);
    }
}
