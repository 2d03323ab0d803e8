// Stand-in for Epic Fight's PatchedEntityRenderer: draws an entity through its patch in place of the vanilla renderer.
package yesman.epicfight.client.renderer.patched.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class PatchedEntityRenderer<E extends LivingEntity, T extends LivingEntityPatch<E>> {
    public abstract void render(E entity, T entitypatch, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks);
}
