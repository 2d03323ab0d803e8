/*
 * Tests the give-item packet from start to finish. Each test builds a fresh TestWorld with one
 * server player at (0.5, 0.5) and sends a CPGiveItemPacket holding three fog gate items through
 * NetworkHandler.sendToServer. It then checks either the player's inventory or the item entities
 * near the player. The first test changes the player's creative flag between two sends. The second
 * test fills the inventory first.
 */
package com.zalnevo.tde.network.client;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.block.FogBlockRegister;
import com.zalnevo.tde.network.NetworkHandler;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

/** J12 give item. */
class CPGiveItemPacketTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer player = world.player(0.5, 0.5);

    @Test
    void theItemGoesIntoACreativeSendersInventoryAndNotASurvivalOnes() {
        NetworkHandler.sendToServer(new CPGiveItemPacket(new ItemStack(FogBlockRegister.FOG_GATE_ITEM.get(), 3)));
        assertTrue(player.m_150109_().m_8020_(0).m_41619_());

        // The flag is raised only after the first send, so the same packet is tried once from a
        // non-creative player and once from a creative one.
        player.creative = true;
        NetworkHandler.sendToServer(new CPGiveItemPacket(new ItemStack(FogBlockRegister.FOG_GATE_ITEM.get(), 3)));
        assertSame(FogBlockRegister.FOG_GATE_ITEM.get(), player.m_150109_().m_8020_(0).m_41720_());
        assertEquals(3, player.m_150109_().m_8020_(0).getCount());
    }

    @Test
    void withAFullInventoryTheItemIsDroppedAtThePlayer() {
        player.creative = true;
        // Writing an item at each of indices 0 to 35 is what this test counts as a full inventory.
        // The dropped stack is then searched for in a box around the player's block position,
        // grown by 3, and its count must equal the 3 that were sent.
        for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, new ItemStack(FogBlockRegister.FOG_CONFIGURATOR.get()));
        NetworkHandler.sendToServer(new CPGiveItemPacket(new ItemStack(FogBlockRegister.FOG_GATE_ITEM.get(), 3)));
        ItemEntity dropped = world.level.m_45976_(ItemEntity.class, new AABB(player.m_20183_()).m_82400_(3)).get(0);
        assertEquals(3, dropped.m_32055_().getCount());
    }
}
