// Stand-in for Epic Fight's RenderItemBase: an item renderer built from its JSON; drawing only records the request.
package yesman.epicfight.client.renderer.patched.item;

import com.google.gson.JsonElement;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RenderItemBase {
    protected final JsonElement json;
    // Each requested draw: (item, patch, hand).
    public final List<Object[]> rendered = new ArrayList<>();

    public RenderItemBase(JsonElement json) {
        this.json = json;
    }

    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entitypatch, InteractionHand hand, OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        rendered.add(new Object[] {stack, entitypatch, hand});
    }
}
