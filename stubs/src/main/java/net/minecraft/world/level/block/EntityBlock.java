// Stand-in skeleton for net.minecraft.world.level.block.EntityBlock (to be completed).
package net.minecraft.world.level.block;

public class EntityBlock {
}
