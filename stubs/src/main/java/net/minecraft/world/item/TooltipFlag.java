// Stand-in skeleton for net.minecraft.world.item.TooltipFlag (to be completed).
package net.minecraft.world.item;

public class TooltipFlag {
}
