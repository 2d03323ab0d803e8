// Stand-in skeleton for net.minecraftforge.common.util.LazyOptional (to be completed).
package net.minecraftforge.common.util;

public class LazyOptional {
}
