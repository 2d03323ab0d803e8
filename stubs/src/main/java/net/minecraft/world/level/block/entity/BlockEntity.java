// Stand-in for Minecraft's BlockEntity: per-position data of a block, with its level, state and saved tag.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState blockState;
    private boolean removed;
    /** How many times m_6596_ (setChanged) was called. */
    public int changeCount;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() {
        return type;
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public BlockState m_58900_() {
        return blockState;
    }

    public void m_155250_(BlockState state) {
        this.blockState = state;
    }

    @Nullable
    public Level m_58904_() {
        return f_58857_;
    }

    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    public void m_6596_() {
        changeCount++;
    }

    public boolean m_58901_() {
        return removed;
    }

    public void m_7651_() {
        this.removed = true;
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public void m_142466_(CompoundTag tag) {
    }

    /** The block entity's data as m_183515_ writes it (feed it back to m_142466_ to load). */
    public final CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() {
        return new CompoundTag();
    }
}
