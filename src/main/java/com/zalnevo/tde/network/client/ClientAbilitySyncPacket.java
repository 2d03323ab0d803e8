/*
 * Applies an attribute update sent by a client to that player's ability capability on the server,
 * and charges souls for any level gain. The server prices the gain from its own stored values: it
 * totals the current level, counts how many levels the request adds, and deducts the cost only if
 * the player holds enough souls. Each received attribute is then written back if it lowers the
 * stored value, or if the purchase succeeded and the attribute counts toward level.
 */
package com.zalnevo.tde.network.client;

import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.capabilitiy.player.ability.PlayerAttribute;
import com.zalnevo.tde.client.gui.campfire.levelup.LevelCostCalculator;

import java.util.Arrays;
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
                sender.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).ifPresent(abilities -> {

                    // 从接收到的 NBT 数据中更新属性
                    CompoundTag tempData = msg.data.m_6426_(); // 复制 NBT 数据以避免修改原始数据
                    CompoundTag abilitiesTag = tempData.m_128469_("Abilities");

                    // 升级由服务端按自己的等级和灵魂计价扣除，客户端发来的灵魂不用
                    int level = 0, levels = 0;
                    // Worked example: two level abilities stored at 3.0 and 5.2 with requested
                    // values 4.0 and 5.0 give level = 3 + 5 = 8 and levels = ceil(1.0) + max(0,
                    // ceil(-0.2)) = 1 + 0 = 1, so the price is getCostForLevels(8, 1).
                    for (AbilityType type : LevelCostCalculator.LEVEL_ABILITIES) {
                        float value = abilities.get(type).get();
                        level += (int) value;
                        if (abilitiesTag.m_128441_(type.id)) {
                            levels += Math.max(0, (int) Math.ceil(abilitiesTag.m_128457_(type.id) - value));
                        }
                    }
                    PlayerAttribute soul = abilities.get(AbilityType.SOUL);
                    float cost = LevelCostCalculator.getCostForLevels(level, levels);
                    // When paid is false, the souls stay untouched and no level ability may rise
                    // in the loop below, though lowered values are still applied.
                    boolean paid = cost <= soul.get();
                    if (paid) {
                        soul.set(soul.get() - cost);
                    }

                    abilities.attributes.forEach((type, attr) -> {
                        // SOUL is never taken from the client; it changes only through the
                        // deduction above.
                        if (abilitiesTag.m_128441_(type.id) && type != AbilityType.SOUL) {
                            float receivedValue = abilitiesTag.m_128457_(type.id); // 读取客户端发送的值

                            // 只能降低；基础属性的提高须已付清
                            if (receivedValue <= attr.get() || paid && Arrays.asList(LevelCostCalculator.LEVEL_ABILITIES).contains(type)) {
                                attr.set(receivedValue);
                            }
                        }
                    });


                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
