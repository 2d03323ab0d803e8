// Stand-in skeleton for net.minecraft.resources.ResourceLocation (to be completed).
package net.minecraft.resources;

public class ResourceLocation {
}
