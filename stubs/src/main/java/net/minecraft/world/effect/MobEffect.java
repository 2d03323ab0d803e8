// Stand-in skeleton for net.minecraft.world.effect.MobEffect (to be completed).
package net.minecraft.world.effect;

public class MobEffect {
}
