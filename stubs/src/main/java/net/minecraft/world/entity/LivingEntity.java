// Stand-in skeleton for net.minecraft.world.entity.LivingEntity (to be completed).
package net.minecraft.world.entity;

public class LivingEntity {
}
