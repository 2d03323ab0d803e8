// Stand-in skeleton for net.minecraft.nbt.ListTag (to be completed).
package net.minecraft.nbt;

public class ListTag {
}
