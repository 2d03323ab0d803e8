// Stand-in skeleton for net.minecraft.world.entity.MoverType (to be completed).
package net.minecraft.world.entity;

public class MoverType {
}
