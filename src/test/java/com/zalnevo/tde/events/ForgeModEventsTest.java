/*
 * Checks the player capabilities for abilities and campfire data. They must be attached to players
 * but not to an enemy, copied to the new player when a Clone event is posted after death, and sent
 * to a client LocalPlayer on login. The last test equips the four A1_1 armor pieces and checks how
 * much of an E1_1 hit they remove. Events are posted straight to the Forge event bus, whose post
 * runs the subscribers synchronously.
 */
package com.zalnevo.tde.events;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.capabilitiy.player.campfiredata.CampfireManager;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.item.TDEArmorItems;
import com.zalnevo.tde.item.armor.TDEArmor;
import com.zalnevo.tde.util.TDEAbilityUtils;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.RegistryObject;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/** J6/J3 player capabilities: attached, kept on clone, synced on login; TDEArmor's reduction. */
class ForgeModEventsTest {
    /**
     * JUnit 5 creates one instance per test method, so each test gets a new world.
     */
    private final TestWorld world = new TestWorld();

    @AfterEach
    void clearClient() {
        // The login test stores a LocalPlayer in this client field; clearing it after each test
        // keeps it out of later tests.
        Minecraft.m_91087_().f_91074_ = null;
    }

    /**
     * A player without the capability counts as false rather than failing.
     */
    private static boolean hasCampfire(Player player, String id) {
        return player.getCapability(TDEPlayerCapabilities.PLAYER_CAMPFIRE_DATA).map(d -> d.hasUnlocked(id)).orElse(false);
    }

    @Test
    void everyPlayerAndOnlyPlayersGetAbilitiesAndCampfireData() {
        ServerPlayer player = world.player(0.5, 0.5);
        Entity enemy = world.spawn(TDEEntities.E1_1.get(), 3, 3);
        assertTrue(player.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).isPresent());
        assertTrue(player.getCapability(TDEPlayerCapabilities.PLAYER_CAMPFIRE_DATA).isPresent());
        assertFalse(enemy.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).isPresent());
        assertFalse(enemy.getCapability(TDEPlayerCapabilities.PLAYER_CAMPFIRE_DATA).isPresent());
    }

    @Test
    void theNewPlayerAfterDeathKeepsTheAbilitiesAndCampfires() {
        ServerPlayer old = world.player(0.5, 0.5);
        TDEAbilityUtils.setAbility(AbilityType.STRENGTH, old, 12);
        CampfireManager.unlockCampfireForPlayer(old, "kept");
        // The old player is removed as killed, and true passed to Clone marks a death. Afterwards
        // old no longer has its abilities capability, while reborn holds 12 and the "kept"
        // campfire.
        old.m_142687_(Entity.RemovalReason.KILLED);
        ServerPlayer reborn = world.player(0.5, 0.5);

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(reborn, old, true));

        assertEquals(12, TDEAbilityUtils.getAbility(AbilityType.STRENGTH, reborn));
        assertTrue(hasCampfire(reborn, "kept"));
        assertFalse(old.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).isPresent());
    }

    @Test
    void loggingInSendsBothToTheClient() {
        ServerPlayer player = world.player(0.5, 0.5);
        TDEAbilityUtils.setAbility(AbilityType.SOULFIRE, player, 4);
        CampfireManager.unlockCampfireForPlayer(player, "known");
        LocalPlayer local = new LocalPlayer(new ClientLevel(Level.OVERWORLD), new BlockPos(0, 64, 0), 0, "steve");
        // Installed as the client's player, so the values sent by the login event can be read back
        // from it.
        Minecraft.m_91087_().f_91074_ = local;

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));

        assertEquals(4, TDEAbilityUtils.getAbility(AbilityType.SOULFIRE, local));
        assertTrue(hasCampfire(local, "known"));
    }

    @Test
    void theA1_1SetTakesItsFractionsOffAnE1_1Hit() {
        ServerPlayer player = world.player(0.5, 0.5);
        EnemyPatch enemy = EpicFightCapabilities.getEntityPatch(world.spawn(TDEEntities.E1_1.get(), 0.5, 2.0), EnemyPatch.class);
        for (RegistryObject<Item> piece : List.of(TDEArmorItems.A1_1_1, TDEArmorItems.A1_1_2, TDEArmorItems.A1_1_3, TDEArmorItems.A1_1_4)) {
            // Each piece goes into the equipment slot its armor type names, so all four slots are
            // filled.
            player.m_8061_(((TDEArmor) piece.get()).getType().getSlot(), new ItemStack(piece.get()));
        }
        enemy.attack(enemy.getDamageSource(null, InteractionHand.MAIN_HAND), player, InteractionHand.MAIN_HAND);
        // The expected loss is 12 * (1 - 0.39) = 7.32 off full health, so the four pieces together
        // take 39% off the 12.
        assertEquals(player.m_21233_() - 12 * (1 - 0.39F), player.m_21223_(), 1.0E-4);
    }
}
