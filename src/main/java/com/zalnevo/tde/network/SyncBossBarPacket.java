package com.zalnevo.tde.network;

import com.zalnevo.tde.client.gui.TDEBossBar;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by BossEntity when a player starts seeing it: pairs the boss bar's id with the boss's
 * entity id, so the client's TDEBossBar can find the boss behind a bar.
 */
public class SyncBossBarPacket {
    private final UUID bossEventId;
    private final int entityId;

    public SyncBossBarPacket(UUID bossEventId, int entityId) {
        this.bossEventId = bossEventId;
        this.entityId = entityId;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(this.bossEventId);
        buf.writeInt(this.entityId);
    }

    public static SyncBossBarPacket decode(FriendlyByteBuf buf) {
        return new SyncBossBarPacket(buf.m_130259_(), buf.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // This is executed on the client
        ctx.get().enqueueWork(() -> TDEBossBar.BOSSES.put(this.bossEventId, this.entityId));
        ctx.get().setPacketHandled(true);
    }
}
