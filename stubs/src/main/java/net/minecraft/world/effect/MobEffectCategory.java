// Stand-in skeleton for net.minecraft.world.effect.MobEffectCategory (to be completed).
package net.minecraft.world.effect;

public class MobEffectCategory {
}
