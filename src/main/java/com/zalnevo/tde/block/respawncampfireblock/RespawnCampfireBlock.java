package com.zalnevo.tde.block.respawncampfireblock;

import com.zalnevo.tde.capabilitiy.player.campfiredata.CampfireManager;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Respawn campfire. It starts unlit; LIT turns true once a player has unlocked it
 * (CampfireManager.unlockCampfireForPlayer).
 */
public class RespawnCampfireBlock extends Block implements EntityBlock {
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    public RespawnCampfireBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(LIT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIT);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new RespawnCampfireBlockEntity(pos, state);
    }

    /**
     * Called by the block entity when a player rests here (onPlayerInteract). On the server a
     * campfire without an id gets one the first time; then the player unlocks it (the server also
     * lights it and syncs the player's list).
     */
    public void callEvent(Player player, BlockPos pos) {
        Level level = player.m_9236_();
        if (level.m_7702_(pos) instanceof RespawnCampfireBlockEntity campfire) {
            // 服务端首次使用时分配篝火ID
            if (!level.f_46443_ && campfire.getCampfireId().isEmpty()) {
                campfire.setCampfireId(UUID.randomUUID().toString());
            }
            if (!campfire.getCampfireId().isEmpty()) {
                CampfireManager.unlockCampfireForPlayer(player, campfire.getCampfireId());
            }
        }
    }
}
