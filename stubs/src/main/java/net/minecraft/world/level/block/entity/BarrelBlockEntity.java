// Stand-in for Minecraft's BarrelBlockEntity: a 27-slot container that records who opened it.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class BarrelBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items = new ItemStack[27];
    /** Players the barrel menu was opened for (nothing is shown). */
    public final List<Player> openedBy = new ArrayList<>();

    public BarrelBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BARREL, pos, state);
        java.util.Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = items[slot];
        items[slot] = ItemStack.f_41583_;
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Stores the stack as given; the game's barrel also trims its count to the container's
        // stack limit.
        items[slot] = stack;
        m_6596_();
    }
}
