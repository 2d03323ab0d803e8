// Stand-in skeleton for net.minecraft.world.item.Tiers (to be completed).
package net.minecraft.world.item;

public class Tiers {
}
