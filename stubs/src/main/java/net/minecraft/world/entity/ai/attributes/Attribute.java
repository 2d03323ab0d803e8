// Stand-in skeleton for net.minecraft.world.entity.ai.attributes.Attribute (to be completed).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
