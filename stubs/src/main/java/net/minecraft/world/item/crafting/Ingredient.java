// Stand-in skeleton for net.minecraft.world.item.crafting.Ingredient (to be completed).
package net.minecraft.world.item.crafting;

public class Ingredient {
}
