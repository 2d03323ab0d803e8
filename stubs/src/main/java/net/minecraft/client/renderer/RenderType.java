// Stand-in for Minecraft's RenderType: a named render setup bound to a texture, one per texture.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<ResourceLocation, RenderType> ENTITY_TYPES = new HashMap<>();

    public final String name;
    public final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    // The entity render type for a texture
    public static RenderType m_110473_(ResourceLocation texture) {
        return ENTITY_TYPES.computeIfAbsent(texture, t -> new RenderType("entity", t));
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
