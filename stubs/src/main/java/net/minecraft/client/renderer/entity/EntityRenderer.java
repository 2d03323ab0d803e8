// Stand-in for Minecraft's EntityRenderer: a plain base made from a provider context.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRendererProvider.Context context;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.context = context;
    }

    // getTextureLocation
    public abstract ResourceLocation m_5478_(T entity);
}
