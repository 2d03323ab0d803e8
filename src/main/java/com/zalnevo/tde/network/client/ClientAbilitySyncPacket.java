package com.zalnevo.tde.network.client;

import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;
import com.zalnevo.tde.capabilitiy.player.ability.PlayerAbilities;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ClientAbilitySyncPacket {
    private final CompoundTag data;

    public ClientAbilitySyncPacket(CompoundTag data) {
        this.data = data;
    }

    public ClientAbilitySyncPacket(FriendlyByteBuf buf) {
        this.data = buf.m_130260_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130079_(data);
    }

    public static void handle(ClientAbilitySyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // This is executed on the server
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                sender.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).ifPresent(capability -> {
                    PlayerAbilities abilities = (PlayerAbilities) capability;

                    // 从接收到的 NBT 数据中更新属性
                    CompoundTag tempData = msg.data.m_6426_(); // 复制 NBT 数据以避免修改原始数据
                    CompoundTag abilitiesTag = tempData.m_128469_("Abilities");

                    abilities.attributes.forEach((type, attr) -> {
                        if (abilitiesTag.m_128441_(type.id)) {
                            float receivedValue = abilitiesTag.m_128457_(type.id); // 读取客户端发送的值

                            // 设置为接收到的值
                            attr.set(receivedValue);
                        }
                    });


                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
