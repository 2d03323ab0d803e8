/*
 * Renders TDE entities through Epic Fight's patched living renderer. Both getters read the entity
 * on each call, so the mesh and texture used are whatever the entity currently returns, not values
 * fixed when the renderer is built.
 */
package com.zalnevo.tde.entity.client.renderer;

import com.zalnevo.tde.entity.TDEMeshEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.client.renderer.patched.entity.PatchedLivingEntityRenderer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Epic Fight renderer shared by the TDE entities: the mesh and texture come from the entity
 * itself (TDEMeshEntity), the armature and pose from its patch.
 */
@OnlyIn(Dist.CLIENT)
public class EntityRendererPatch extends PatchedLivingEntityRenderer<LivingEntity, LivingEntityPatch<LivingEntity>> {
    public EntityRendererPatch(EntityRendererProvider.Context context, EntityType<?> entityType) {
        super(context, entityType);
    }

    @Override
    public AssetAccessor<? extends SkinnedMesh> getMesh(LivingEntityPatch<LivingEntity> entitypatch) {
        // The cast requires every entity drawn with this renderer to implement TDEMeshEntity; any
        // other entity throws ClassCastException here.
        return ((TDEMeshEntity) entitypatch.getOriginal()).getMesh();
    }

    @Override
    public ResourceLocation getEntityTexture(LivingEntityPatch<LivingEntity> entitypatch) {
        // Same cast and rule as getMesh; the texture the entity returns is used as it is.
        return ((TDEMeshEntity) entitypatch.getOriginal()).getTexture();
    }
}
