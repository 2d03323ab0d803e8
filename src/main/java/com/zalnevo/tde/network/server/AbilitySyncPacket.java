package com.zalnevo.tde.network.server;

import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/**
 * Copies the server's abilities of a player to that player's client. The data is the
 * PlayerAbilities.saveToNBT layout, {"Abilities": {<id>: float}}.
 */
public class AbilitySyncPacket {
    private final CompoundTag data;

    public AbilitySyncPacket(CompoundTag data) {
        this.data = data;
    }

    public AbilitySyncPacket(FriendlyByteBuf buf) {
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
                player.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).ifPresent(abilities -> abilities.loadFromNBT(this.data));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
