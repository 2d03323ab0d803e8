// Stand-in for Minecraft's BlockPlaceContext: who places a block where, and which way they face.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BlockPlaceContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockPos pos;

    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockPos pos) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.pos = pos;
    }

    public Level getLevel() { return level; }
    @Nullable public Player getPlayer() { return player; }
    public InteractionHand getHand() { return hand; }
    public ItemStack getItemInHand() { return stack; }
    /**
     * Returns the given position unchanged; the game's context gives the block beside the clicked
     * face unless the clicked block can be replaced.
     */
    public BlockPos getClickedPos() { return pos; }

    /** The horizontal direction the placer looks toward (north with no placer). */
    public Direction m_8125_() {
        if (player == null) return Direction.NORTH;
        int quarter = (int) Math.floor(player.m_146908_() / 90.0 + 0.5) & 3;
        return switch (quarter) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }
}
