// Stand-in for Minecraft's Ingredient: a set of items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;

    public Ingredient(Item... items) {
        this.items = List.of(items);
    }

    @Override
    public boolean test(ItemStack stack) {
        return stack != null && items.contains(stack.m_41720_());
    }
}
