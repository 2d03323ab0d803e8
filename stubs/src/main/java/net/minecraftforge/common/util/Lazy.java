// Stand-in skeleton for net.minecraftforge.common.util.Lazy (to be completed).
package net.minecraftforge.common.util;

public class Lazy {
}
