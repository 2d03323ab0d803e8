/*
 * B1 renderer that only forwards its constructor arguments, so the mesh and texture come from the
 * entity, as in EntityRendererPatch.
 */
package com.zalnevo.tde.entity.boss.B1;

import com.zalnevo.tde.entity.client.renderer.EntityRendererPatch;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Adds nothing to EntityRendererPatch; B1 gets its own renderer type.
 */
@OnlyIn(Dist.CLIENT)
public class B1RenderPatch extends EntityRendererPatch {
    public B1RenderPatch(EntityRendererProvider.Context context, EntityType<?> entityType) {
        super(context, entityType);
    }
}
