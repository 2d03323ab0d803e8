// Stand-in skeleton for net.minecraft.util.RandomSource (to be completed).
package net.minecraft.util;

public class RandomSource {
}
