// Stand-in skeleton for net.minecraft.world.entity.EntityType (to be completed).
package net.minecraft.world.entity;

public class EntityType {
}
