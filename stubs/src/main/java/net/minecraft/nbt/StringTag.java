// Stand-in skeleton for net.minecraft.nbt.StringTag (to be completed).
package net.minecraft.nbt;

public class StringTag {
}
