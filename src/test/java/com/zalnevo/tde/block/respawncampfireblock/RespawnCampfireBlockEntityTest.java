/*
 * Tests resting, respawning and unlocking at the respawn campfire. A SaveAtCampfirePacket for a
 * campfire position must: set the sender's respawn point, light the campfire, unlock its id in the
 * player capability on both server and client, keep the equipped items, and open a CampfireUI
 * menu. A later respawn that does not come from the End, with that respawn point still set,
 * restores the items once and plays TDE_RESPAWN. The block entity keeps its id and item snapshots
 * through save and load. CampfireManager records every unlocked id but lists and lights only
 * registered ones.
 */
package com.zalnevo.tde.block.respawncampfireblock;

import static org.junit.jupiter.api.Assertions.*;

import com.lowdragmc.lowdraglib.gui.factory.UIFactory;
import com.lowdragmc.lowdraglib.gui.modular.ModularUIGuiContainer;
import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.block.FogBlockRegister;
import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;
import com.zalnevo.tde.capabilitiy.player.campfiredata.CampfireManager;
import com.zalnevo.tde.capabilitiy.player.campfiredata.PlayerCampfireData;
import com.zalnevo.tde.client.gui.campfire.CampfireUI;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.client.SaveAtCampfirePacket;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/** J1 rest/save, J2 restore on respawn, J3 unlock/light/list/sync. */
class RespawnCampfireBlockEntityTest {
    private final TestWorld world = new TestWorld();
    private final BlockPos pos = new BlockPos(2, 64, 0);
    private final Minecraft mc = Minecraft.m_91087_();

    /**
     * Some tests set the client level, player or screen on the shared Minecraft instance; without
     * this reset those values would carry into later tests.
     */
    @AfterEach
    void clearClient() {
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        mc.f_91080_ = null;
    }

    private RespawnCampfireBlockEntity campfire(Level level) {
        level.m_7731_(pos, FireBlockRegister.TEST_CAMPFIRE.get().m_49966_(), 3);
        return (RespawnCampfireBlockEntity) level.m_7702_(pos);
    }

    private static ItemStack stack(int count) {
        return new ItemStack(FogBlockRegister.FOG_GATE_ITEM.get(), count);
    }

    /**
     * orElseThrow fails the test at once if the capability is not attached to the player.
     */
    private static PlayerCampfireData data(Player p) {
        return p.getCapability(TDEPlayerCapabilities.PLAYER_CAMPFIRE_DATA).orElseThrow();
    }

    /** 1..6 gates in slot 0, armour head..feet and offhand. */
    private static void equip(Player player) {
        // Counts 1 to 6 make every slot distinct, so assertEquipped can tell a restore into the
        // wrong slot from a correct one.
        player.m_150109_().m_6836_(0, stack(1));
        player.m_8061_(EquipmentSlot.HEAD, stack(2));
        player.m_8061_(EquipmentSlot.CHEST, stack(3));
        player.m_8061_(EquipmentSlot.LEGS, stack(4));
        player.m_8061_(EquipmentSlot.FEET, stack(5));
        player.m_8061_(EquipmentSlot.OFFHAND, stack(6));
    }

    private static void assertEquipped(Player player) {
        assertEquals(1, player.m_150109_().m_8020_(0).getCount());
        assertEquals(List.of(2, 3, 4, 5, 6), List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS,
                EquipmentSlot.FEET, EquipmentSlot.OFFHAND).stream().map(s -> player.m_6844_(s).getCount()).toList());
    }

    private static void strip(Player player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) player.m_150109_().m_6836_(i, ItemStack.f_41583_);
    }

    @Test
    void restingAtACampfireSetsTheRespawnPointLightsItAndOpensTheMenuOnBothSides() {
        ServerPlayer player = world.player(0.5, 0.5);
        RespawnCampfireBlockEntity campfire = campfire(world.level);
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        campfire(client);
        mc.f_91073_ = client;
        // A client campfire at the same position and a LocalPlayer on the shared Minecraft
        // instance let the test see the unlock sync and the opened screen.
        mc.f_91074_ = new LocalPlayer(client, new BlockPos(0, 64, 0), 0, "steve");

        NetworkHandler.sendToServer(new SaveAtCampfirePacket(pos));

        assertEquals(pos.m_7494_(), player.m_8961_());
        assertTrue(player.m_8964_());
        assertTrue(world.level.m_8055_(pos).m_61143_(RespawnCampfireBlock.LIT));
        String id = campfire.getCampfireId();
        assertTrue(data(player).hasUnlocked(id));
        assertTrue(data(mc.f_91074_).hasUnlocked(id), "synced to the client");
        assertEquals(List.of(pos), CampfireManager.getUnlockedCampfiresForPlayer(player));
        // The last entry in UIFactory.OPENED is the menu this packet opened on the server.
        UIFactory.OpenedUI opened = UIFactory.OPENED.get(UIFactory.OPENED.size() - 1);
        assertSame(player, opened.player());
        assertInstanceOf(CampfireUI.class, opened.ui().mainGroup);
        assertInstanceOf(CampfireUI.class, ((ModularUIGuiContainer) mc.f_91080_).modularUI.mainGroup);
    }

    @Test
    void aSaveRequestWhereNoCampfireStandsDoesNothing() {
        ServerPlayer player = world.player(0.5, 0.5);
        int opened = UIFactory.OPENED.size();
        // A creative barrel stands at pos instead of a campfire, so the request must leave no
        // respawn point and add no entry to UIFactory.OPENED.
        world.level.m_7731_(pos, FogBlockRegister.CREATIVE_BARREL.get().m_49966_(), 3);
        NetworkHandler.sendToServer(new SaveAtCampfirePacket(pos));
        assertNull(player.m_8961_());
        assertEquals(opened, UIFactory.OPENED.size());
    }

    @Test
    void respawningAtTheCampfireRestoresTheSavedInventory() {
        ServerPlayer player = world.player(0.5, 0.5);
        campfire(world.level);
        equip(player);
        NetworkHandler.sendToServer(new SaveAtCampfirePacket(pos));
        strip(player);

        // The second argument is PlayerRespawnEvent's end-conquered flag. With it false and the
        // respawn point still at the campfire, the saved items must return to their slots.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        assertEquipped(player);
        assertSame(TDELivingAnimations.TDE_RESPAWN, EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class).getAnimator().getPlayingAnimation());
    }

    @Test
    void leavingTheEndOrRespawningElsewhereRestoresNothing() {
        ServerPlayer player = world.player(0.5, 0.5);
        campfire(world.level);
        equip(player);
        NetworkHandler.sendToServer(new SaveAtCampfirePacket(pos));
        strip(player);

        // A respawn flagged true, a return from the End, restores nothing. After m_9158_ moves the
        // respawn position by (5, 1, 0), the ordinary respawn restores nothing either, so slot 0
        // stays empty.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, true));
        player.m_9158_(Level.OVERWORLD, pos.m_7918_(5, 1, 0), 0, true, false);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        assertTrue(player.m_150109_().m_8020_(0).m_41619_());
    }

    @Test
    void theIdAndTheSnapshotsSurviveAReloadAndASnapshotIsUsedOnce() {
        ServerPlayer player = world.player(0.5, 0.5);
        RespawnCampfireBlockEntity campfire = campfire(world.level);
        equip(player);
        campfire.savePlayerState(player);
        campfire.setCampfireId("reloaded");
        // The tag is taken after the id has been changed to reloaded, so a reload must carry both
        // the id and the snapshot.
        CompoundTag saved = campfire.m_5995_();
        strip(player);

        // The id is first registered at the origin. Loading the tag must register it again at pos,
        // which getCampfirePosition then shows.
        CampfireManager.registerCampfire("reloaded", new BlockPos(0, 0, 0));
        RespawnCampfireBlockEntity reloaded = new RespawnCampfireBlockEntity(pos, world.level.m_8055_(pos));
        reloaded.m_142466_(saved);
        assertEquals(pos, CampfireManager.getCampfirePosition("reloaded"));
        assertTrue(reloaded.restorePlayerState(player));
        assertEquipped(player);
        // The second restore returns false because a snapshot is used up by its first restore.
        assertFalse(reloaded.restorePlayerState(player));
    }

    @Test
    void unlockingRecordsEveryIdButListsAndLightsOnlyRegisteredCampfires() {
        ServerPlayer player = world.player(0.5, 0.5);
        campfire(world.level);
        CampfireManager.registerCampfire("here", pos);

        // nowhere has no registered position, so it is recorded as unlocked but not listed.
        CampfireManager.unlockCampfireForPlayer(player, "nowhere");
        CampfireManager.unlockCampfireForPlayer(player, "here");

        assertTrue(data(player).hasUnlocked("nowhere"));
        assertEquals(List.of(pos), CampfireManager.getUnlockedCampfiresForPlayer(player));
        assertTrue(world.level.m_8055_(pos).m_61143_(RespawnCampfireBlock.LIT));
        // Once the block at pos is gone, unlocking here again must not put a block back at the
        // registered position.
        world.level.m_46961_(pos, false);
        CampfireManager.unlockCampfireForPlayer(player, "here");
        assertTrue(world.level.m_8055_(pos).m_60795_(), "no block is put where the campfire was");
    }
}
