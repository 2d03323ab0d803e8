// Stand-in for Epic Fight's PatchedLivingEntityRenderer: draws the subclass's skinned mesh with the patch's armature and pose.
package yesman.epicfight.client.renderer.patched.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class PatchedLivingEntityRenderer<E extends LivingEntity, T extends LivingEntityPatch<E>> extends PatchedEntityRenderer<E, T> {
    protected final EntityRendererProvider.Context context;
    protected final EntityType<?> entityType;

    public PatchedLivingEntityRenderer(EntityRendererProvider.Context context, EntityType<?> entityType) {
        this.context = context;
        this.entityType = entityType;
    }

    /** Finishes setup after construction (the stand-in has no render layers to add) and returns this renderer. */
    public PatchedLivingEntityRenderer<E, T> initLayerLast(EntityRendererProvider.Context context, EntityType<?> entityType) {
        return this;
    }

    public abstract AssetAccessor<? extends SkinnedMesh> getMesh(T entitypatch);

    public abstract ResourceLocation getEntityTexture(T entitypatch);

    @Override
    public void render(E entity, T entitypatch, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        AssetAccessor<? extends SkinnedMesh> mesh = getMesh(entitypatch);
        if (mesh == null) return;
        Armature armature = entitypatch.getArmature();
        // Builds this frame's pose, which runs the playing animation's pose modifiers and the patch's poseTick
        entitypatch.getAnimator().getPose(partialTicks);
        poseStack.m_85836_();
        mesh.get().draw(poseStack, buffer, RenderType.m_110473_(getEntityTexture(entitypatch)), packedLight, 1.0F, 1.0F, 1.0F, 1.0F, OverlayTexture.f_118083_, armature, armature.getPoseMatrices());
        poseStack.m_85849_();
    }
}
