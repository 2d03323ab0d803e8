// Stand-in skeleton for net.minecraft.world.entity.Entity (to be completed).
package net.minecraft.world.entity;

public class Entity {
}
