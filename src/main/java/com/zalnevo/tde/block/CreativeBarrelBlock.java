/*
 * Barrel block that opens its normal barrel handling only for players whose m_7500_ check is true
 * and refuses everyone else; breakAndDropContents empties and removes a placed one in a single
 * call.
 */
package com.zalnevo.tde.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public class CreativeBarrelBlock extends BarrelBlock {
    public CreativeBarrelBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283825_)
                .m_60978_(2.5f)
        );
    }
    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        if(pPlayer.m_7500_()){
            return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
        }else{
            // Other players get FAIL, so the barrel's own handling never runs for them.
            return InteractionResult.FAIL;
        }
    }

    public void breakAndDropContents(Level pLevel, BlockPos pPos) {
        // Does nothing when f_46443_ is set, or when pPos holds no BarrelBlockEntity.
        if (pLevel.f_46443_) return;

        if(pLevel.m_7702_(pPos) instanceof BarrelBlockEntity blockEntity){
            // Items must be dropped before the block entity is removed, while it still holds them.
            Containers.m_19002_(pLevel, pPos, blockEntity); // Drop items to the world
            pLevel.m_46747_(pPos); // Remove the block entity
            pLevel.m_46961_(pPos, false);
        }
    }
}
