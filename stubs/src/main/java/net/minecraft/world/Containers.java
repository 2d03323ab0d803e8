// Stand-in for Minecraft's Containers: empties a container into its level's dropped items.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** Takes every non-empty stack out of the container and drops it at pos (recorded in level.droppedItems). */
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8016_(i);
            if (!stack.m_41619_()) {
                level.droppedItems.add(new Level.DroppedItem(pos, stack));
            }
        }
    }
}
