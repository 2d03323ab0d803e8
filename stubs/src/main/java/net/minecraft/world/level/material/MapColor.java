// Stand-in skeleton for net.minecraft.world.level.material.MapColor (to be completed).
package net.minecraft.world.level.material;

public class MapColor {
}
