// Stand-in skeleton for net.minecraft.core.Direction (to be completed).
package net.minecraft.core;

public class Direction {
}
