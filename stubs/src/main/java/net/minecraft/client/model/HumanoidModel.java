// Stand-in for Minecraft's HumanoidModel: only used as a type by the mod.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
}
