// Stand-in skeleton for net.minecraft.world.entity.ai.attributes.Attributes (to be completed).
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
}
