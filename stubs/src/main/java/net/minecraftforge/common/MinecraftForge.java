// Stand-in skeleton for net.minecraftforge.common.MinecraftForge (to be completed).
package net.minecraftforge.common;

public class MinecraftForge {
}
