/*
 * Tests TDEAbilityUtils against a server player in a fresh TestWorld: an ability change is synced
 * to a registered client player, lowering stamina pulls energy down, and a removed player reads a
 * floor value and sends nothing. The client player is set on the shared Minecraft instance, which
 * is why it is cleared after every test.
 */
package com.zalnevo.tde.util;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.simple.SimpleChannel;

/** J6 ability changes and their sync. */
class TDEAbilityUtilsTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer player = world.player(0.5, 0.5);

    @AfterEach
    void clearClient() {
        // The instance returned by Minecraft.m_91087_() is shared across tests, so leaving the
        // LocalPlayer here would let the sync test's client player receive packets in later tests.
        Minecraft.m_91087_().f_91074_ = null;
    }

    @Test
    void aChangeOnTheServerReachesThePlayersClient() {
        LocalPlayer local = new LocalPlayer(new ClientLevel(Level.OVERWORLD), new BlockPos(0, 64, 0), 0, "steve");
        Minecraft.m_91087_().f_91074_ = local;
        TDEAbilityUtils.addAbility(AbilityType.SOUL, player, 300);
        TDEAbilityUtils.subAbility(AbilityType.SOUL, player, 1);
        assertEquals(299, TDEAbilityUtils.getAbility(AbilityType.SOUL, player));
        // Both reads give 299 (300 added, then 1 taken away), so the change made on the server has
        // to have reached the LocalPlayer set as the client player.
        assertEquals(299, TDEAbilityUtils.getAbility(AbilityType.SOUL, local));
    }

    @Test
    void loweringAnInputPullsTheValuesItCapsDown() {
        TDEAbilityUtils.setAbility(AbilityType.STAMINA, player, 10);
        TDEAbilityUtils.setAbility(AbilityType.ENERGY, player, 130);
        TDEAbilityUtils.subAbility(AbilityType.STAMINA, player, 5);
        // After stamina goes from 10 to 5, energy of 130 must become 115. The test pins down only
        // this outcome, not the rule behind it.
        assertEquals(115, TDEAbilityUtils.getAbility(AbilityType.ENERGY, player));
    }

    @Test
    void aPlayerWithoutAbilitiesReadsTheFloorAndSendsNothing() {
        // After removal with reason KILLED, setting CYCLE to 3 must leave the read at 1, and the
        // number of entries in SimpleChannel.SENT must not grow.
        player.m_142687_(Entity.RemovalReason.KILLED);
        int sent = SimpleChannel.SENT.size();
        TDEAbilityUtils.setAbility(AbilityType.CYCLE, player, 3);
        assertEquals(1, TDEAbilityUtils.getAbility(AbilityType.CYCLE, player));
        assertEquals(sent, SimpleChannel.SENT.size());
    }
}
