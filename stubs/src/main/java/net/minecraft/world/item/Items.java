// Stand-in for Minecraft's Items: the vanilla items the mod reads, each a plain Item.
package net.minecraft.world.item;

public class Items {
    /** The item of an empty stack. */
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_42418_ = new Item(new Item.Properties());
}
