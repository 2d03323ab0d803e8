// Stand-in for LDLib's BlockEntityUIFactory: opens the UI of a block entity that is an IUIHolder; syncs its position.
package com.lowdragmc.lowdraglib.gui.factory;

import com.lowdragmc.lowdraglib.gui.modular.IUIHolder;
import com.lowdragmc.lowdraglib.gui.modular.ModularUI;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityUIFactory extends UIFactory<BlockEntity> {
    public static final BlockEntityUIFactory INSTANCE = new BlockEntityUIFactory();

    static {
        register(INSTANCE);
    }

    private BlockEntityUIFactory() {
        super(new ResourceLocation("ldlib", "block_entity"));
    }

    @Override
    protected ModularUI createUITemplate(BlockEntity holder, Player entityPlayer) {
        return holder instanceof IUIHolder uiHolder ? uiHolder.createUI(entityPlayer) : null;
    }

    @Override
    protected BlockEntity readHolderFromSyncData(FriendlyByteBuf syncData) {
        Level level = Minecraft.m_91087_().f_91073_;
        return level == null ? null : level.m_7702_(syncData.m_130135_());
    }

    @Override
    protected void writeHolderToSyncData(FriendlyByteBuf syncData, BlockEntity holder) {
        syncData.m_130064_(holder.m_58899_());
    }
}
