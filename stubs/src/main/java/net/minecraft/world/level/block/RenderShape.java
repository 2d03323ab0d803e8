// Stand-in skeleton for net.minecraft.world.level.block.RenderShape (to be completed).
package net.minecraft.world.level.block;

public class RenderShape {
}
