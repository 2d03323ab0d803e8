// Stand-in skeleton for net.minecraft.world.damagesource.DamageSource (to be completed).
package net.minecraft.world.damagesource;

public class DamageSource {
}
