// Stand-in skeleton for net.minecraftforge.fml.common.Mod (to be completed).
package net.minecraftforge.fml.common;

public class Mod {
}
