/*
 * Drives the N1 dialogue from the use key to the end of its tree. The client sends CallNPCPacket,
 * and the server opens a menu and answers with TDESPacketUIOpen on the tde:main channel. The
 * client then opens a TDEModularUIGuiContainer that shares the window id and builds the tree
 * locally. The npc helper makes the server and client entities share an id, so the client can
 * resolve the id that the server names.
 */
package com.zalnevo.tde.client.gui.npc;

import static org.junit.jupiter.api.Assertions.*;

import com.lowdragmc.lowdraglib.gui.modular.ModularUIContainer;
import com.lowdragmc.lowdraglib.gui.texture.TextTexture;
import com.lowdragmc.lowdraglib.gui.util.ClickData;
import com.lowdragmc.lowdraglib.gui.widget.ButtonWidget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.npc.n1.N1Entity;
import com.zalnevo.tde.ldlib.TDEModularUIGuiContainer;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.client.CallNPCPacket;
import com.zalnevo.tde.network.server.TDESPacketUIOpen;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.simple.SimpleChannel;

/** J11 NPC dialogue. */
class NPCDialogueUITest {
    private final TestWorld world = new TestWorld();
    private final Minecraft mc = Minecraft.m_91087_();

    @AfterEach
    void clearClient() {
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        mc.f_91080_ = null;
    }

    /** The server's N1 and the client's copy of it under the same id. */
    private N1Entity npc(ClientLevel client) {
        // m_20234_ gives the client copy the server entity's id from m_19879_. Without that shared
        // id the client would not find the N1 when the screen opens.
        N1Entity npc = world.spawn(TDEEntities.N1.get(), 2, 0);
        N1Entity seen = TDEEntities.N1.get().m_20615_(client);
        seen.m_20234_(npc.m_19879_());
        seen.m_6034_(2, 64, 0);
        client.m_7967_(seen);
        return npc;
    }

    /**
     * The spoken line is the second background texture of the first widget, and the answers are
     * the group in the second widget.
     */
    private static String said(WidgetGroup ui) {
        return ((TextTexture) ui.widgets.get(0).getBackground()[1]).text;
    }

    private static WidgetGroup answers(WidgetGroup ui) {
        return (WidgetGroup) ui.widgets.get(1);
    }

    /** J11 from its start: the use key by an N1 asks the server, which opens the dialogue through TDE's own path. */
    @Test
    void theUseKeyByAnN1OpensItsDialogueOnTdesChannelAndItWalksToItsEnd() {
        ServerPlayer player = world.player(0.5, 0.5);
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        LocalPlayer local = TestWorld.localPlayer(client, 0.5, 0.5);
        npc(client);
        // The packets from this interaction start at this index, so get(sent) and get(sent + 1)
        // are the request and the reply.
        int sent = SimpleChannel.SENT.size();

        InputEvent.InteractionKeyMappingTriggered use = new InputEvent.InteractionKeyMappingTriggered(
                new KeyMapping("key.use", 1, "key.categories.gameplay"), InteractionHand.MAIN_HAND);
        MinecraftForge.EVENT_BUS.post(use);

        // The key event is cancelled once the N1 handles it.
        assertTrue(use.isCanceled());
        assertInstanceOf(CallNPCPacket.class, SimpleChannel.SENT.get(sent).message());
        SimpleChannel.Sent open = SimpleChannel.SENT.get(sent + 1);
        assertInstanceOf(TDESPacketUIOpen.class, open.message());
        assertEquals(new ResourceLocation("tde", "main"), open.channel());
        assertSame(player, open.target());
        ModularUIContainer menu = (ModularUIContainer) player.f_36096_;
        // The server's menu has no answer buttons, because the tree is built only on the client.
        assertTrue(answers(menu.modularUI.mainGroup).widgets.isEmpty(), "no tree on the server");
        TDEModularUIGuiContainer screen = (TDEModularUIGuiContainer) mc.f_91080_;
        assertEquals(menu.windowId, screen.windowId);
        assertSame(screen.m_6262_(), local.f_36096_);
        WidgetGroup ui = screen.modularUI.mainGroup;
        assertEquals("entity.tde.n1.dialogue.end.response", said(ui));
        ButtonWidget answer = (ButtonWidget) answers(ui).widgets.get(0);
        assertEquals(1, answers(ui).widgets.size());
        assertEquals("entity.tde.n1.dialogue.end1", ((TextTexture) answer.getBackground()[1]).text);

        // Clicking the only answer moves to its response, which has no further answers, so the
        // dialogue ends there.
        answer.mouseClicked(20, 75, new ClickData(0, false, false, true));
        assertEquals("entity.tde.n1.dialogue.end1.response", said(ui));
        assertTrue(answers(ui).widgets.isEmpty());
    }

    @Test
    void onlyAnNpcTheClientKnowsOpensAScreen() {
        ServerPlayer player = world.player(0.5, 0.5);
        // An id that belongs to an E1_1 opens no menu on the server.
        NetworkHandler.sendToServer(new CallNPCPacket(world.spawn(TDEEntities.E1_1.get(), 2, 2).m_19879_()));
        assertFalse(player.f_36096_ instanceof ModularUIContainer);

        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        mc.f_91074_ = new LocalPlayer(client, new BlockPos(0, 64, 0), 0, "steve");
        // The server opens the menu, but mc.f_91073_ was never set, so the client opens no screen.
        NetworkHandler.sendToServer(new CallNPCPacket(npc(client).m_19879_()));
        assertInstanceOf(ModularUIContainer.class, player.f_36096_);
        assertNull(mc.f_91080_, "no client level");
    }
}
