package com.zalnevo.tde.network.client;

import com.zalnevo.tde.entity.npc.NPCEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * The client asks to talk to an NPC: the server opens that NPC's UI for the sender.
 */
public class CallNPCPacket {
    private final int entityId;

    public CallNPCPacket(int entityId) {
        this.entityId = entityId;
    }

    public CallNPCPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // This is executed on the server
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                Entity entity = player.m_9236_().m_6815_(entityId);
                if (entity instanceof NPCEntity npc) {
                    npc.openUI(player);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
