// Stand-in skeleton for net.minecraft.world.BossEvent (to be completed).
package net.minecraft.world;

public class BossEvent {
}
