// Stand-in skeleton for net.minecraft.world.entity.EquipmentSlot (to be completed).
package net.minecraft.world.entity;

public class EquipmentSlot {
}
