package com.zalnevo.tde.network.client;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class CPGiveItemPacket {
    private final ItemStack itemStack;

    public CPGiveItemPacket(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public CPGiveItemPacket(FriendlyByteBuf buf) {
        this.itemStack = buf.m_130267_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130055_(this.itemStack);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // This is executed on the server
            ServerPlayer player = ctx.get().getSender();
            // Only a creative player may ask for an item, as with the game's own creative slots
            if (player != null && player.m_7500_()) {
                // Give the item, dropping it if it doesn't fit in the inventory
                Level playerLevel = player.m_9236_();
                if (playerLevel instanceof ServerLevel) {
                    if (!player.m_36356_(itemStack)) {
                            player.m_36176_(itemStack, false);
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
