// Stand-in skeleton for net.minecraft.world.InteractionResult (to be completed).
package net.minecraft.world;

public class InteractionResult {
}
