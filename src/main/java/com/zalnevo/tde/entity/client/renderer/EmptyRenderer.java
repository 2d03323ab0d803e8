package com.zalnevo.tde.entity.client.renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Vanilla renderer that draws nothing. Patched types are drawn by Epic Fight through
 * EntityRendererPatch, and the effect entities are seen only through their Photon FX.
 */
@OnlyIn(Dist.CLIENT)
public class EmptyRenderer extends EntityRenderer<Entity> {
    public EmptyRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    // Nothing is drawn, so no texture is bound.
    @Override
    public ResourceLocation m_5478_(Entity entity) {
        return null;
    }
}
