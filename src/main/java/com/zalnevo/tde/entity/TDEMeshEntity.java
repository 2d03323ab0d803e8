/*
 * Mixin-style interface for entities that supply their own Epic Fight armature, skinned mesh and
 * texture. Every default returns null, so callers must handle null for anything an implementer
 * does not override.
 */
package com.zalnevo.tde.entity;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;

public interface TDEMeshEntity {
    default Armature getArmature() {
        return null;
    }
    default AssetAccessor<? extends SkinnedMesh> getMesh() {
        return null;
    }

    default ResourceLocation getTexture() { return null; }
}
