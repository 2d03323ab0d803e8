// Stand-in skeleton for net.minecraft.util.Mth (to be completed).
package net.minecraft.util;

public class Mth {
}
