// Stand-in skeleton for net.minecraft.world.entity.ai.attributes.AttributeModifier (to be completed).
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
}
