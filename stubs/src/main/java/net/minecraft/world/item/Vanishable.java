// Stand-in skeleton for net.minecraft.world.item.Vanishable (to be completed).
package net.minecraft.world.item;

public class Vanishable {
}
