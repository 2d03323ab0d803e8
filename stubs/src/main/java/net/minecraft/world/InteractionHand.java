// Stand-in skeleton for net.minecraft.world.InteractionHand (to be completed).
package net.minecraft.world;

public class InteractionHand {
}
