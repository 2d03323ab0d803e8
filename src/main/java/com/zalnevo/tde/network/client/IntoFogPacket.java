/*
 * Lets a client ask the server to run a fog block's spawn at a given position for the sending
 * player. The handler queues its work on the server thread. It acts only if there is a sender, the
 * sender is in a ServerLevel, and m_46749_ returns true for the position. Both the block entity
 * and the block at that position must also be fog types. If any check fails, the request is
 * dropped with no reply.
 */
package com.zalnevo.tde.network.client;

import com.zalnevo.tde.block.fogblock.FogBlock;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class IntoFogPacket {
    private final BlockPos fogPos;

    public IntoFogPacket(BlockPos fogPos) {
        this.fogPos = fogPos;
    }

    public IntoFogPacket(FriendlyByteBuf buf) {
        this.fogPos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(this.fogPos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // This is executed on the server
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                Level playerLevel = player.m_9236_();
                if (playerLevel instanceof ServerLevel serverLevel) {
                    if (serverLevel.m_46749_(fogPos)) {
                        // 获取 BlockEntity 并进行强制类型转换
                        BlockEntity blockEntity = serverLevel.m_7702_(fogPos);
                        // Both the block entity and the block must be fog types, so a position
                        // whose block has been replaced or removed spawns nothing.
                        if (blockEntity instanceof FogBlock.FogBlockEntity fogBlockEntity) {
                            Block block = serverLevel.m_8055_(fogPos).m_60734_();
                            if (block instanceof FogBlock fogBlock){
                                // The sender is passed along, so the spawn is tied to the player
                                // who sent the packet, not to a player named in the packet.
                                fogBlock.spawnEntity(serverLevel,fogPos, player);
                            }
                        }
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
