// Stand-in for Minecraft's Vanishable: marker for items that can take the vanishing curse.
package net.minecraft.world.item;

public interface Vanishable {
}
