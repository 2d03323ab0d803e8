/*
 * Keeps a static map from campfire id to block position and combines it with each player's
 * PlayerCampfireData. It unlocks campfires and lists the positions a player has unlocked.
 * Unlocking records the id, lights the matching RespawnCampfireBlock if its position is
 * registered, and, for a ServerPlayer, passes the updated data to ForgeModEvents.syncCampfireData.
 */
package com.zalnevo.tde.capabilitiy.player.campfiredata;

import com.zalnevo.tde.block.respawncampfireblock.RespawnCampfireBlock;
import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;
import com.zalnevo.tde.events.ForgeModEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class CampfireManager {
    /**
     * Registering a repeated id overwrites its stored position, and the map is shared by all
     * players.
     */
    private static final Map<String, BlockPos> CAMPFIRE_POSITIONS = new ConcurrentHashMap<>();

    public static void registerCampfire(String id, BlockPos pos) {
        CAMPFIRE_POSITIONS.put(id, pos);
    }

    public static BlockPos getCampfirePosition(String id) {
        return CAMPFIRE_POSITIONS.get(id);
    }

    public static void unlockCampfireForPlayer(Player player, String campfireId) {
        // Does nothing if the player lacks the campfire capability.
        player.getCapability(TDEPlayerCapabilities.PLAYER_CAMPFIRE_DATA).ifPresent(data -> {
            data.unlockCampfire(campfireId);
            BlockPos campfirePos = getCampfirePosition(campfireId);
            // An id unlocked before its position is registered is still recorded, but no block is
            // lit.
            if (campfirePos != null) {
                Level level = player.m_9236_();
                BlockState state = level.m_8055_(campfirePos);
                // The block is lit only if it is still a RespawnCampfireBlock; flag 3 both
                // notifies neighbours and sends the change to clients.
                if (state.m_60734_() instanceof RespawnCampfireBlock) {
                    level.m_7731_(campfirePos, state.m_61124_(RespawnCampfireBlock.LIT, true), 3);
                }
            }
            // Non-server players get the unlock recorded, but it is not synced.
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.getCapability(TDEPlayerCapabilities.PLAYER_CAMPFIRE_DATA)
                        .ifPresent(cap -> ForgeModEvents.syncCampfireData(serverPlayer, cap));
            }
        });
    }

    public static List<BlockPos> getUnlockedCampfiresForPlayer(Player player) {
        List<BlockPos> result = new ArrayList<>();
        player.getCapability(TDEPlayerCapabilities.PLAYER_CAMPFIRE_DATA).ifPresent(data -> {
            data.getUnlockedCampfires().forEach(id -> {
                BlockPos pos = getCampfirePosition(id);
                // Ids with no registered position are skipped, so the list can be shorter than the
                // unlocked set, and its order follows the HashSet's iteration order.
                if (pos != null) result.add(pos);
            });
        });
        return result;
    }
}
