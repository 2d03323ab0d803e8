/*
 * Checks the client half of the campfire and the use key. On the END phase of a client tick,
 * ClientInputManager stores the position of the nearest campfire in reach in nearbyCampfirePos,
 * and it clears that field when there is no local player. A separate test posts the use key next
 * to a creative barrel that exists in both the server and client levels, and checks that the
 * server breaks it.
 */
package com.zalnevo.tde.client;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.block.FogBlockRegister;
import com.zalnevo.tde.block.respawncampfireblock.FireBlockRegister;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** J1 client half: the nearby campfire; the use key's actions. */
class ClientInputManagerTest {
    private final Minecraft mc = Minecraft.m_91087_();

    @AfterEach
    void clearClient() {
        mc.f_91074_ = null;
        mc.f_91073_ = null;
    }

    private static void tick(TickEvent.Phase phase) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
    }

    @Test
    void theNearestCampfireInReachIsRememberedEachTick() {
        TestWorld.load();
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        mc.f_91074_ = new LocalPlayer(level, new BlockPos(0, 64, 0), 0, "steve");
        // The player stands at (0, 64, 0), and three campfires are placed around it. (-2, 64, 1)
        // is nearest at a squared distance of 5. Once it is removed, the expected result is (3,
        // 66, 3) rather than the TEST_CAMPFIRE at (4, 64, 0), so these assertions pin down how
        // reach and distance are measured.
        level.m_7731_(new BlockPos(3, 66, 3), FireBlockRegister.S1_1.get().m_49966_(), 3);
        level.m_7731_(new BlockPos(-2, 64, 1), FireBlockRegister.TEST_CAMPFIRE.get().m_49966_(), 3);
        level.m_7731_(new BlockPos(4, 64, 0), FireBlockRegister.TEST_CAMPFIRE.get().m_49966_(), 3);

        tick(TickEvent.Phase.END);
        assertEquals(new BlockPos(-2, 64, 1), ClientInputManager.nearbyCampfirePos);

        // Removing the remembered campfire does not clear the field straight away. The field stays
        // until the next END phase looks again.
        level.m_46961_(new BlockPos(-2, 64, 1), false);
        tick(TickEvent.Phase.START);
        assertEquals(new BlockPos(-2, 64, 1), ClientInputManager.nearbyCampfirePos, "only the end of a tick looks");
        tick(TickEvent.Phase.END);
        assertEquals(new BlockPos(3, 66, 3), ClientInputManager.nearbyCampfirePos);

        // With no local player, an END tick resets the field to null.
        mc.f_91074_ = null;
        tick(TickEvent.Phase.END);
        assertNull(ClientInputManager.nearbyCampfirePos);
    }

    @Test
    void theUseKeyByACreativeBarrelBreaksItOnTheServer() {
        TestWorld world = new TestWorld();
        world.player(0.5, 0.5);
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        TestWorld.localPlayer(level);
        BlockPos pos = new BlockPos(2, 64, 0);
        // The barrel is placed at the same position on both sides, so the client can find it and
        // the server can break it.
        world.level.m_7731_(pos, FogBlockRegister.CREATIVE_BARREL.get().m_49966_(), 3);
        level.m_7731_(pos, FogBlockRegister.CREATIVE_BARREL.get().m_49966_(), 3);

        MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(new KeyMapping("key.use", 1, "key.categories.gameplay"), InteractionHand.MAIN_HAND));
        // Thirty server ticks give the server time to act on the request before the block state at
        // the position is checked with m_60795_.
        world.tick(30);
        assertTrue(world.level.m_8055_(pos).m_60795_());
    }
}
