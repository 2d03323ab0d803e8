// Stand-in skeleton for net.minecraft.world.item.CreativeModeTab (to be completed).
package net.minecraft.world.item;

public class CreativeModeTab {
}
