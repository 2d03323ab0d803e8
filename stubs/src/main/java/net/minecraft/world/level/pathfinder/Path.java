// Stand-in skeleton for net.minecraft.world.level.pathfinder.Path (to be completed).
package net.minecraft.world.level.pathfinder;

public class Path {
}
