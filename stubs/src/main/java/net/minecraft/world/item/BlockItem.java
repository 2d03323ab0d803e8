// Stand-in for Minecraft's BlockItem: the item form of a block; it remembers which item places each block.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return block; }

    /** The item made for the block, or air if there is none. */
    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.AIR);
    }
}
