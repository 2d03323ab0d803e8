// Stand-in skeleton for net.minecraft.world.item.context.BlockPlaceContext (to be completed).
package net.minecraft.world.item.context;

public class BlockPlaceContext {
}
