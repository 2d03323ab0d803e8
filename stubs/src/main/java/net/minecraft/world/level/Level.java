// Stand-in skeleton for net.minecraft.world.level.Level (to be completed).
package net.minecraft.world.level;

public class Level {
}
