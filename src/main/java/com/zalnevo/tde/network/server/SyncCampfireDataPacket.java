/*
 * Carries a player's campfire data as one NBT tag from the server to the client, where it is
 * loaded into the local player's campfire capability. The tag is written and read whole, so its
 * layout is set by that capability's serialization.
 */
package com.zalnevo.tde.network.server;

import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class SyncCampfireDataPacket {
    private final CompoundTag data;

    public SyncCampfireDataPacket(CompoundTag data) {
        this.data = data;
    }

    public SyncCampfireDataPacket(FriendlyByteBuf buf) {
        this.data = buf.m_130260_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130079_(this.data);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // This is executed on the client
            Player player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                // If the capability is missing, ifPresent skips the load and the packet is
                // ignored.
                player.getCapability(TDEPlayerCapabilities.PLAYER_CAMPFIRE_DATA).ifPresent(campfireData -> campfireData.deserializeNBT(this.data));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
