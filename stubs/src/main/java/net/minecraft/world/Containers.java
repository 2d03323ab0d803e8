// Stand-in skeleton for net.minecraft.world.Containers (to be completed).
package net.minecraft.world;

public class Containers {
}
