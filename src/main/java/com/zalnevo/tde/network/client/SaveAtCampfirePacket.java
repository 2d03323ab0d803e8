/*
 * Asks the server to save the sending player's state at a respawn campfire at the given position,
 * then runs the campfire's interaction for that player. The lookup runs on the server thread.
 * Nothing happens if there is no sender, if m_46749_ returns false for the position, or if the
 * block entity there is not a RespawnCampfireBlockEntity.
 */
package com.zalnevo.tde.network.client;

import com.zalnevo.tde.block.respawncampfireblock.RespawnCampfireBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class SaveAtCampfirePacket {
    private final BlockPos campfirePos;

    public SaveAtCampfirePacket(BlockPos campfirePos) {
        this.campfirePos = campfirePos;
    }

    public SaveAtCampfirePacket(FriendlyByteBuf buf) {
        this.campfirePos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(this.campfirePos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // This is executed on the server
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                // Unlike the fog request, this makes no ServerLevel check and uses the sender's
                // level as returned.
                Level level = player.m_9236_();
                if (level.m_46749_(campfirePos)) {
                    // 获取 BlockEntity 并进行强制类型转换
                    BlockEntity blockEntity = level.m_7702_(campfirePos);
                    if (blockEntity instanceof RespawnCampfireBlockEntity campfire) {
                        // The save comes first and the interaction second, both inside the same
                        // queued task.
                        campfire.savePlayerState(player);
                        campfire.onPlayerInteract(player);
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
