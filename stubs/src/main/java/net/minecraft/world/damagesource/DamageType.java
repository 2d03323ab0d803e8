// Stand-in skeleton for net.minecraft.world.damagesource.DamageType (to be completed).
package net.minecraft.world.damagesource;

public class DamageType {
}
