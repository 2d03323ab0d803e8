// Stand-in skeleton for net.minecraft.world.item.ArmorMaterial (to be completed).
package net.minecraft.world.item;

public class ArmorMaterial {
}
