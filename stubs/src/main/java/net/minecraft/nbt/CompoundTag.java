// Stand-in skeleton for net.minecraft.nbt.CompoundTag (to be completed).
package net.minecraft.nbt;

public class CompoundTag {
}
