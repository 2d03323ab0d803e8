// Stand-in skeleton for net.minecraft.world.InteractionResultHolder (to be completed).
package net.minecraft.world;

public class InteractionResultHolder {
}
