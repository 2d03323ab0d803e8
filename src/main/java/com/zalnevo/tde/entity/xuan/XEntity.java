/*
 * Enemy entity whose armature, mesh and texture are all chosen by the fixed id "7". That id
 * resolves to entity/x/x_7 for the armature and mesh, and to textures/entity/x/x_7.png for the
 * texture, which matches getXAnimation returning X_7. After the parent's entries are defined, it
 * starts its energy values at 40.
 */
package com.zalnevo.tde.entity.xuan;

import com.zalnevo.tde.entity.TDEMeshEntity;
import com.zalnevo.tde.entity.enemy.EnemyEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.Meshes;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.gameasset.Armatures;

public class XEntity extends EnemyEntity implements TDEMeshEntity {
    public XEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Keep this id in step with getXAnimation: changing it to "5" would switch the model and
     * texture to x_5 but still return X_7.
     */
    private final String id="7";

    public AssetAccessor<? extends StaticAnimation> getXAnimation() {
        return XAnimations.X_7;
    }

    @Override
    protected void m_8097_() {
        // The parent call runs first, so ENERGY, MAX_ENERGY and ENERGYRECOVER are set after the
        // parent's own entries exist.
        super.m_8097_();
        // Both current and maximum energy start at 40, so the entity spawns with full energy.
        this.m_20088_().m_135372_(ENERGY, 40.0F);
        this.m_20088_().m_135372_(MAX_ENERGY, 40.0F);
        this.m_20088_().m_135372_(ENERGYRECOVER, false);
    }



    @Override
    public Armature getArmature(){
        // Each call creates a new accessor for the same path and calls get() on it.
        return Armatures.ArmatureAccessor.create("tde", "entity/x/x_"+id, Armature::new).get();
    }

    @Override
    public AssetAccessor<? extends SkinnedMesh> getMesh() {
        // The mesh is loaded as a skinned mesh from the same path as the armature.
        return Meshes.MeshAccessor.create("tde", "entity/x/x_"+id, (jsonModelLoader) -> {
            return jsonModelLoader.loadSkinnedMesh(SkinnedMesh::new);
        });
    }

    @Override
    public ResourceLocation getTexture() {
        return new ResourceLocation("tde", "textures/entity/x/x_"+id+".png");
    }
}
