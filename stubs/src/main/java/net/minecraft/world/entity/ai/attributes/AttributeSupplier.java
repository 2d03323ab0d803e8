// Stand-in skeleton for net.minecraft.world.entity.ai.attributes.AttributeSupplier (to be completed).
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
}
