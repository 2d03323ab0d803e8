/*
 * Checks N1, the NPC: after a few ticks it plays its idle clip, a player attack is refused and
 * leaves its health full, and openUI acts only for a ServerPlayer, sending nothing for a
 * LocalPlayer.
 */
package com.zalnevo.tde.entity.npc;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.lowdragmc.lowdraglib.gui.modular.ModularUIContainer;
import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.npc.n1.N1Animations;
import com.zalnevo.tde.entity.npc.n1.N1Entity;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.core.BlockPos;
import net.minecraftforge.network.simple.SimpleChannel;

class NPCEntityTest {

    @Test
    void theNpcIdlesTakesNoHarmAndOpensItsDialogueOnlyForAServerPlayer() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 2.5);
        N1Entity npc = world.spawn(TDEEntities.N1.get(), 0.5, 0.5);
        npc.f_267362_.m_267566_(1, 1);
        world.tick(5);
        assertSame(N1Animations.N1_IDLE, npc.getPatch().getAnimator().getPlayingAnimation());
        // m_6469_ returns false for the attack, and health stays at its maximum.
        assertFalse(npc.m_6469_(DamageSources.INSTANCE.playerAttack(player), 50));
        assertEquals(npc.m_21233_(), npc.m_21223_());
        // Counting SimpleChannel.SENT first shows that a client-side player makes openUI send no
        // packet.
        int sent = SimpleChannel.SENT.size();
        npc.openUI(new LocalPlayer(new ClientLevel(Level.OVERWORLD), new BlockPos(0, 64, 0), 0, "x"));
        assertEquals(sent, SimpleChannel.SENT.size());
        npc.openUI(player);
        // For the server player, the open container becomes a ModularUIContainer whose holder is
        // this NPC.
        assertSame(npc, ((ModularUIContainer) player.f_36096_).modularUI.holder);
    }
}
