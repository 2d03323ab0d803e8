// Stand-in skeleton for net.minecraft.world.level.ClipContext (to be completed).
package net.minecraft.world.level;

public class ClipContext {
}
