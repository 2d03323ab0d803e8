package com.zalnevo.tde.block.respawncampfireblock.block;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.block.respawncampfireblock.FireBlockRegister;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.entity.npc.n1.N1Entity;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.client.SaveAtCampfirePacket;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** J5 S1 campfire resets the region's enemies. */
class S1CampfireBlockTest {
    private final TestWorld world = new TestWorld();

    private List<EnemyEntity> enemies() {
        List<EnemyEntity> out = new ArrayList<>();
        for (Entity e : world.level.getAllEntities()) if (e instanceof EnemyEntity enemy && !e.m_213877_()) out.add(enemy);
        return out;
    }

    private BlockPos restAt(ServerPlayer player) {
        BlockPos pos = player.m_20183_().m_7918_(1, 0, 0);
        world.level.m_7731_(pos, FireBlockRegister.S1_1.get().m_49966_(), 3);
        NetworkHandler.sendToServer(new SaveAtCampfirePacket(pos));
        return pos;
    }

    private static void serverTick(TickEvent.Phase phase) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));
    }

    @Test
    void restingClearsTheEnemiesThenPlacesTheRosterAroundThePlayer() {
        ServerPlayer player = world.player(0.5, 0.5);
        player.m_6034_(1030, 180, 1230);
        EnemyEntity old = world.spawn(TDEEntities.E1_1.get(), 3, 3);
        N1Entity npc = world.spawn(TDEEntities.N1.get(), 4, 4);
        old.m_6034_(1040, 180, 1230);
        npc.m_6034_(1041, 180, 1230);
        world.tick(1);
        restAt(player);

        serverTick(TickEvent.Phase.END);
        assertTrue(old.m_213877_());
        assertFalse(npc.m_213877_(), "only enemies are cleared");
        assertTrue(enemies().isEmpty(), "the roster waits for the server's next tick");

        world.tick(1);
        List<EnemyEntity> roster = enemies();
        assertEquals(74, roster.size());
        assertTrue(roster.stream().allMatch(e -> e.m_20182_().m_82554_(player.m_20182_()) <= 512));
    }

    @Test
    void enemiesGoTwentyAServerTickAndNoRosterAppearsFartherThan512FromThePlayer() {
        world.player(0.5, 0.5);
        for (int i = 0; i < 25; i++) world.spawn(TDEEntities.E1_2.get(), i - 12, 5);
        restAt(world.level.m_6907_().get(0));

        serverTick(TickEvent.Phase.START);
        assertEquals(25, enemies().size());
        serverTick(TickEvent.Phase.END);
        assertEquals(5, enemies().size());
        serverTick(TickEvent.Phase.END);
        world.tick(2);
        assertTrue(enemies().isEmpty());
    }
}
