// Stand-in for Minecraft's Registries: registry keys, here the registry's id.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public class Registries {
    /** The creative mode tab registry. */
    public static final ResourceLocation f_279569_ = new ResourceLocation("minecraft", "creative_mode_tab");
}
