// Stand-in skeleton for net.minecraft.world.entity.MobCategory (to be completed).
package net.minecraft.world.entity;

public class MobCategory {
}
