package com.zalnevo.tde.client;

import com.zalnevo.tde.block.CreativeBarrelBlock;
import com.zalnevo.tde.block.fogblock.FogBlock;
import com.zalnevo.tde.block.respawncampfireblock.RespawnCampfireBlock;
import com.zalnevo.tde.entity.npc.NPCEntity;
import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;
import com.zalnevo.tde.entity.player.client.TDECamera;
import com.zalnevo.tde.entity.vfx.soulfire.BossSoulFireEntity;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;
import com.zalnevo.tde.main.TDEMOD;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.client.CallNPCPacket;
import com.zalnevo.tde.network.client.IntoFogPacket;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/**
 * The client's input. Each tick it looks for a respawn campfire near the local player. The use key
 * near an NPC, a fog gate, a campfire, a boss soul fire or a block TDE_DESTROY breaks starts the
 * matching action instead of the game's own use; the pick-block key toggles the lock-on, and each
 * frame the lock-on camera assist turns the view toward the locked target.
 */
@Mod.EventBusSubscriber(modid = TDEMOD.MOD_ID, value = Dist.CLIENT)
public class ClientInputManager {
    /**
     * The nearest respawn campfire within CAMPFIRE_RANGE of the local player, or null; read by
     * TDE_CALLFIRE when it saves.
     */
    public static BlockPos nearbyCampfirePos;

    private static final int CAMPFIRE_RANGE = 3;
    private static final int FOG_RANGE = 2;
    private static final double NPC_RANGE = 3.0;
    // The reach of the animations themselves: TDE_REAVE 20 around the player, TDE_DESTROY 5.
    private static final double REAVE_RANGE = 20.0;
    private static final int DESTROY_RANGE = 5;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        nearbyCampfirePos = player == null ? null : findBlock(player, CAMPFIRE_RANGE, state -> state.m_60734_() instanceof RespawnCampfireBlock);
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        TDELocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(Minecraft.m_91087_().f_91074_, TDELocalPlayerPatch.class);
        if (patch != null) TDECamera.thirdCamera(patch, (float) event.getPartialTick());
    }

    @SubscribeEvent
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        TDELocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDELocalPlayerPatch.class);
        if (patch == null) return;
        boolean handled;
        if (event.isPickBlock()) {
            // Locks on the entity now targeted, or releases the lock-on; with neither, the game
            // picks the block as usual.
            handled = patch.isLockon() || patch.getTarget() != null;
            if (handled) patch.toggleLockon();
        } else {
            handled = event.isUseItem() && event.getHand() == InteractionHand.MAIN_HAND
                    && !patch.getEntityState().inaction() && startAction(player, patch);
        }
        if (handled) {
            event.setSwingHand(false);
            event.setCanceled(true);
        }
    }

    /**
     * The first that applies wins. The animations are played here and on the server, so their
     * server events (TDE_DESTROY, TDE_REAVE) run there.
     */
    private static boolean startAction(LocalPlayer player, TDELocalPlayerPatch patch) {
        NPCEntity npc = player.m_9236_().m_45976_(NPCEntity.class, player.m_20191_().m_82400_(NPC_RANGE)).stream()
                .min(Comparator.comparingDouble(player::m_20280_)).orElse(null);
        if (npc != null) {
            NetworkHandler.sendToServer(new CallNPCPacket(npc.m_19879_()));
            return true;
        }
        BlockPos fogPos = findBlock(player, FOG_RANGE, state -> state.m_60734_() instanceof FogBlock);
        if (fogPos != null) {
            patch.playAnimationClientPreemptive(TDELivingAnimations.TDE_INTO_FOG, 0.0F);
            NetworkHandler.sendToServer(new IntoFogPacket(fogPos));
            return true;
        }
        if (nearbyCampfirePos != null) {
            patch.playAnimationClientPreemptive(TDELivingAnimations.TDE_CALLFIRE, 0.0F);
            return true;
        }
        if (!player.m_9236_().m_45976_(BossSoulFireEntity.class, player.m_20191_().m_82400_(REAVE_RANGE)).isEmpty()) {
            patch.playAnimationClientPreemptive(TDELivingAnimations.TDE_REAVE, 0.0F);
            return true;
        }
        // A creative player opens the creative barrel instead of breaking it.
        if (!player.m_7500_() && findBlock(player, DESTROY_RANGE, state -> state.m_60734_() instanceof CreativeBarrelBlock || state.m_60713_(Blocks.f_50330_)) != null) {
            patch.playAnimationClientPreemptive(TDELivingAnimations.TDE_DESTROY, 0.0F);
            return true;
        }
        return false;
    }

    /**
     * The nearest position in the cube of the given radius around the player whose block passes
     * the test, or null.
     */
    private static BlockPos findBlock(LocalPlayer player, int range, Predicate<BlockState> test) {
        BlockPos center = player.m_20183_();
        BlockPos found = null;
        int foundDist = Integer.MAX_VALUE;
        for (int x = -range; x <= range; x++) {
            for (int y = -range; y <= range; y++) {
                for (int z = -range; z <= range; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    int dist = x * x + y * y + z * z;
                    if (dist < foundDist && test.test(player.m_9236_().m_8055_(pos))) {
                        found = pos;
                        foundDist = dist;
                    }
                }
            }
        }
        return found;
    }
}
