/*
 * Renders a held weapon as a skinned mesh posed by its holder's armature, choosing among four
 * meshes derived from one "id" in the item's JSON. The constructor builds a texture location and
 * four mesh accessors (main hand, off hand and a "_b" variant of each) from that id.
 * renderItemInHand picks the mesh for the hand, may swap in the "_b" variant for a
 * TDELocalPlayerPatch whose sect slot holds a BasicSect, and draws it with the texture. The
 * accessors are only created in the constructor; their get() is called at render time.
 */
package com.zalnevo.tde.entity.client.renderer;

import com.google.gson.JsonElement;
import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSect;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.Meshes;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RenderMeshItem extends RenderItemBase {
    private final ResourceLocation texture;
    private final AssetAccessor<? extends SkinnedMesh> mesh_main;
    private final AssetAccessor<? extends SkinnedMesh> mesh_off;
    private final AssetAccessor<? extends SkinnedMesh> mesh_main_b;
    private final AssetAccessor<? extends SkinnedMesh> mesh_off_b;

    /**
     * For an id of "sword", the texture is tde:textures/item/weapon/sword.png and the meshes are
     * tde:item/weapon/sword_main, sword_off, sword_main_b and sword_off_b.
     */
    public RenderMeshItem(JsonElement json) {
        super(json);
        if (json.getAsJsonObject().has("id")) {
            String id = json.getAsJsonObject().get("id").getAsString();
            this.texture = new ResourceLocation("tde:textures/item/weapon/" + id + ".png");
            // Each accessor is built from two parts of the same location and is given a loader
            // that reads a SkinnedMesh with SkinnedMesh::new.
            this.mesh_main = Meshes.MeshAccessor.create(
                    new ResourceLocation("tde:item/weapon/" + id + "_main").m_135827_(),
                    new ResourceLocation("tde:item/weapon/" + id + "_main").m_135815_(),
                    (resourceManager) -> resourceManager.loadSkinnedMesh(SkinnedMesh::new));
            this.mesh_off = Meshes.MeshAccessor.create(
                    new ResourceLocation("tde:item/weapon/" + id + "_off").m_135827_(),
                    new ResourceLocation("tde:item/weapon/" + id + "_off").m_135815_(),
                    (resourceManager) -> resourceManager.loadSkinnedMesh(SkinnedMesh::new));
            this.mesh_main_b = Meshes.MeshAccessor.create(
                    new ResourceLocation("tde:item/weapon/" + id + "_main_b").m_135827_(),
                    new ResourceLocation("tde:item/weapon/" + id + "_main_b").m_135815_(),
                    (resourceManager) -> resourceManager.loadSkinnedMesh(SkinnedMesh::new));
            this.mesh_off_b = Meshes.MeshAccessor.create(
                    new ResourceLocation("tde:item/weapon/" + id + "_off_b").m_135827_(),
                    new ResourceLocation("tde:item/weapon/" + id + "_off_b").m_135815_(),
                    (resourceManager) -> resourceManager.loadSkinnedMesh(SkinnedMesh::new));
        } else {
            // Without an "id" entry the texture and all four meshes stay null, and nothing is drawn.
            this.texture = null;
            this.mesh_main = null;
            this.mesh_off = null;
            this.mesh_main_b = null;
            this.mesh_off_b = null;
        }
    }

    @Override
    public void renderItemInHand(ItemStack item, LivingEntityPatch<?> entityPatch, InteractionHand hand, OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        // The texture and the four meshes are assigned together, so a null texture also means
        // every mesh accessor is null and none may be dereferenced.
        if (texture == null) return;
        SkinnedMesh renderMesh = null;
        if (hand == InteractionHand.MAIN_HAND)
            renderMesh = mesh_main.get();
        else if (hand == InteractionHand.OFF_HAND)
            renderMesh = mesh_off.get();

        // The "_b" meshes are shown when the sect disallows the weapon or a back tick is active
        if(entityPatch instanceof TDELocalPlayerPatch localPlayerPatch) {
            // Only the sect slot is consulted; when it holds anything other than a BasicSect, the
            // plain hand mesh chosen above is kept.
            SkillContainer skillContainer = localPlayerPatch.getSkill(TDESkillSlots.SECT);
            if (skillContainer.getSkill() instanceof BasicSect basic){
                // checkAllowed is asked about the underlying entity of the patch, and a false
                // result replaces the hand's mesh with its "_b" counterpart.
                if (!basic.checkAllowed(localPlayerPatch.getOriginal())) {
                    if (hand == InteractionHand.MAIN_HAND)
                        renderMesh = mesh_main_b.get();
                    else if (hand == InteractionHand.OFF_HAND)
                        renderMesh = mesh_off_b.get();
                }
                // This check runs after the sect check and on its own, so either condition alone
                // selects "_b": a main hand with mainBackTick 3 under an allowing sect still gets
                // mesh_main_b. A back tick has no effect without a BasicSect.
                if (hand == InteractionHand.MAIN_HAND && localPlayerPatch.mainBackTick > 0)
                    renderMesh = mesh_main_b.get();
                else if (hand == InteractionHand.OFF_HAND && localPlayerPatch.offBackTick > 0) {
                    renderMesh = mesh_off_b.get();
                }
            }
        }

        Armature armature = entityPatch.getArmature();
        poseStack.m_85836_();
        // Colour factors of 1.0 draw the texture unchanged, and pose matrices come from the
        // holder's armature rather than from the poses argument.
        if (renderMesh != null)
            renderMesh.draw(poseStack, buffer, RenderType.m_110473_(texture), packedLight, 1.0F, 1.0F, 1.0F, 1.0F, OverlayTexture.f_118083_, entityPatch.getArmature(), armature.getPoseMatrices());
        poseStack.m_85849_();
    }
}
