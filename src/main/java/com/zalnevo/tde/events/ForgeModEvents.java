/*
 * Player capability data moves through these handlers. Both providers are attached to each Player.
 * On clone they are copied through NBT from the old player object to its replacement. syncAll then
 * pushes them to the owning client on login and respawn. The clone copy reads the old data between
 * reviveCaps and invalidateCaps. onLivingHurt handles every living entity, not only players, and
 * scales the damage by the summed armor reduction.
 */
package com.zalnevo.tde.events;

import com.zalnevo.tde.block.respawncampfireblock.RespawnCampfireBlockEntity;
import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityProvider;
import com.zalnevo.tde.capabilitiy.player.campfiredata.PlayerCampfireData;
import com.zalnevo.tde.capabilitiy.player.campfiredata.PlayerCampfireDataProvider;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;
import com.zalnevo.tde.item.armor.TDEArmor;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.server.AbilitySyncPacket;
import com.zalnevo.tde.network.server.SyncCampfireDataPacket;


import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/**
 * Forge-bus side of the player capabilities: attaches them, carries them over to the new player
 * object and sends them to the owning client. Also applies TDEArmor's damage reduction.
 */
public class ForgeModEvents {

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Every Player, on either logical side, gets both providers under these tde ids; other
        // entities get neither.
        if (event.getObject() instanceof Player) {
            event.addCapability(new ResourceLocation("tde", "abilities"), new AbilityProvider());
            event.addCapability(new ResourceLocation("tde", "campfire_data"), new PlayerCampfireDataProvider());
        }
    }

    /**
     * The old player's capabilities are invalid after death, so they are revived for the copy.
     */
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        Player oldPlayer = event.getOriginal();
        Player newPlayer = event.getEntity();
        oldPlayer.reviveCaps();
        // Each capability is copied by writing the old one to a tag and loading that tag into the
        // new one; if either player lacks the capability, ifPresent skips that copy with no error.
        oldPlayer.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).ifPresent(oldData -> newPlayer.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES)
                .ifPresent(newData -> newData.loadFromNBT(oldData.saveToNBT(new CompoundTag()))));
        oldPlayer.getCapability(TDEPlayerCapabilities.PLAYER_CAMPFIRE_DATA).ifPresent(oldData -> newPlayer.getCapability(TDEPlayerCapabilities.PLAYER_CAMPFIRE_DATA)
                .ifPresent(newData -> newData.deserializeNBT(oldData.serializeNBT())));
        // Invalidating after the copy puts the old player's capabilities back into the invalid
        // state they had before reviveCaps.
        oldPlayer.invalidateCaps();
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only a ServerPlayer gets packets; syncAll ignores any other player.
        syncAll(event.getEntity());
    }

    /**
     * Respawning at a campfire (its spawn point is one block above it) restores the snapshot saved
     * there and plays the respawn animation.
     */
    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // A null respawn position (no spawn set), any block entity other than a campfire below it,
        // or leaving the End through the exit portal skips the restore.
        if (!event.isEndConquered() && event.getEntity() instanceof ServerPlayer player && player.m_8961_() != null
                && player.m_9236_().m_7702_(player.m_8961_().m_7495_()) instanceof RespawnCampfireBlockEntity campfire) {
            campfire.restorePlayerState(player);
            TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);
            // A player with no TDEServerPlayerPatch still has the state restored but plays no
            // animation.
            if (patch != null) patch.playAnimationSynchronized(TDELivingAnimations.TDE_RESPAWN, 0.0F);
        }
        // The sync runs after restorePlayerState, so the client receives the capability values as
        // that call left them.
        syncAll(event.getEntity());
    }

    /**
     * Each TDEArmor piece worn takes its fraction off the damage, e.g. the a1_1 set (0.39 in all)
     * turns 12 into 7.32.
     */
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        float reduction = 0.0F;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Only slots of type ARMOR count, so a TDEArmor item held in a hand adds nothing.
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR && event.getEntity().m_6844_(slot).m_41720_() instanceof TDEArmor armor) {
                reduction += armor.getReduction();
            }
        }
        // The fractions are summed, not compounded: two pieces of 0.2 give 0.4, so 10 damage
        // becomes 6; the sum is not clamped.
        event.setAmount(event.getAmount() * (1.0F - reduction));
    }

    private static void syncAll(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Abilities go out as one NBT tag, and campfire data goes out through
            // syncCampfireData; each is sent only if the capability is present.
            serverPlayer.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).ifPresent(abilities ->
                    NetworkHandler.sendToClient(new AbilitySyncPacket(abilities.saveToNBT(new CompoundTag())), serverPlayer));
            serverPlayer.getCapability(TDEPlayerCapabilities.PLAYER_CAMPFIRE_DATA).ifPresent(data -> syncCampfireData(serverPlayer, data));
        }
    }

    public static void syncCampfireData(ServerPlayer player, PlayerCampfireData data) {
        // The whole serialized campfire data goes to this one player, so the client receives a
        // full snapshot rather than a change.
        NetworkHandler.sendToClient(new SyncCampfireDataPacket(data.serializeNBT()), player);
    }
}
