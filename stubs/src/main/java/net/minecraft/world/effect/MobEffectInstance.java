// Stand-in skeleton for net.minecraft.world.effect.MobEffectInstance (to be completed).
package net.minecraft.world.effect;

public class MobEffectInstance {
}
