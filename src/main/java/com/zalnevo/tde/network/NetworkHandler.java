/*
 * Owns the mod's single Forge SimpleChannel and registers each packet type on it, giving each an
 * increasing numeric id in the order registerPackets lists them. Each registration wraps the
 * packet's handler so that the Forge context is marked handled once the handler returns.
 * sendToServer and sendToClient both send over this same channel. registerPackets has to run
 * before anything is sent, and it has to run in the same order on client and server so that the
 * ids on both sides match.
 */
package com.zalnevo.tde.network;

import com.zalnevo.tde.network.client.CPGiveItemPacket;
import com.zalnevo.tde.network.client.CallNPCPacket;
import com.zalnevo.tde.network.client.ClientAbilitySyncPacket;
import com.zalnevo.tde.network.client.IntoFogPacket;
import com.zalnevo.tde.network.client.SaveAtCampfirePacket;
import com.zalnevo.tde.network.server.AbilitySyncPacket;
import com.zalnevo.tde.network.server.ShakeCameraPacket;
import com.zalnevo.tde.network.server.SyncCampfireDataPacket;
import com.zalnevo.tde.network.server.TDESPacketUIOpen;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * A peer is accepted only if its version string equals this one exactly, on both the client
     * and the server check, so this value must change whenever the packet list or a wire format
     * changes.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("tde", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Next id to hand out. Ids start at 0 and follow call order, so the ten registrations below
     * get ids 0 to 9, and TDESPacketUIOpen gets 9.
     */
    private static int nextPacketId = 0;

    /**
     * Inserting or reordering a line here shifts the id of every later packet, so a client and a
     * server registering different lists will decode each other's packets as the wrong type.
     */
    public static void registerPackets() {
        registerPacket(AbilitySyncPacket.class, AbilitySyncPacket::encode, AbilitySyncPacket::new, AbilitySyncPacket::handle);
        registerPacket(ClientAbilitySyncPacket.class, ClientAbilitySyncPacket::encode, ClientAbilitySyncPacket::new, ClientAbilitySyncPacket::handle);
        registerPacket(ShakeCameraPacket.class, ShakeCameraPacket::encode, ShakeCameraPacket::decode, ShakeCameraPacket::handle);
        registerPacket(SyncBossBarPacket.class, SyncBossBarPacket::encode, SyncBossBarPacket::decode, SyncBossBarPacket::handle);
        registerPacket(SaveAtCampfirePacket.class, SaveAtCampfirePacket::encode, SaveAtCampfirePacket::new, SaveAtCampfirePacket::handle);
        registerPacket(IntoFogPacket.class, IntoFogPacket::encode, IntoFogPacket::new, IntoFogPacket::handle);
        registerPacket(CPGiveItemPacket.class, CPGiveItemPacket::encode, CPGiveItemPacket::new, CPGiveItemPacket::handle);
        registerPacket(SyncCampfireDataPacket.class, SyncCampfireDataPacket::encode, SyncCampfireDataPacket::new, SyncCampfireDataPacket::handle);
        registerPacket(CallNPCPacket.class, CallNPCPacket::encode, CallNPCPacket::new, CallNPCPacket::handle);
        registerPacket(TDESPacketUIOpen.class, TDESPacketUIOpen::encode, TDESPacketUIOpen::new,
                (packet, ctx) -> {
                    packet.execute(new NetworkContext(ctx.get()));
                }
        );
    }

    private static <T> void registerPacket(Class<T> packetClass,
                                           BiConsumer<T, FriendlyByteBuf> encoder,
                                           Function<FriendlyByteBuf, T> decoder,
                                           BiConsumer<T, Supplier<NetworkEvent.Context>> handler) {
        INSTANCE.registerMessage(nextPacketId++,
                packetClass,
                encoder,
                decoder,
                (msg, ctx) -> {
                    handler.accept(msg, ctx);
                    // Set after the handler returns. Handlers here usually only queue their work,
                    // so this marks that the packet was received, not that the work has run.
                    ctx.get().setPacketHandled(true);
                });
    }

    public static void sendToServer(Object packet) {
        INSTANCE.sendToServer(packet);
    }

    public static void sendToClient(Object packet, ServerPlayer player) {
        // Delivers the packet only to this one player's connection.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
