// Stand-in for Epic Fight's SkinnedMesh: a mesh bound to an armature; drawing only records the call.
package yesman.epicfight.api.client.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class SkinnedMesh {
    /** Every draw asked of any mesh, in order. */
    public static final List<DrawCall> DRAW_CALLS = Collections.synchronizedList(new ArrayList<>());

    protected final Map<String, float[]> arrayMap;
    protected final Map<String, int[]> parts;
    protected final SkinnedMesh parent;
    protected final Map<String, String> properties;

    public SkinnedMesh(@Nullable Map<String, float[]> arrayMap, @Nullable Map<String, int[]> parts, @Nullable SkinnedMesh parent, @Nullable Map<String, String> properties) {
        this.arrayMap = arrayMap == null ? Map.of() : arrayMap;
        this.parts = parts == null ? Map.of() : parts;
        this.parent = parent;
        this.properties = properties == null ? Map.of() : properties;
    }

    /**
     * Nothing is written to the buffer source, unlike Epic Fight, which renders the mesh's
     * vertices skinned by the poses; only the arguments are kept, with the pose array cut down to
     * its length.
     */
    public void draw(PoseStack poseStack, MultiBufferSource bufferSource, RenderType renderType, int packedLight, float r, float g, float b, float a,
                     int overlay, Armature armature, OpenMatrix4f[] poses) {
        DRAW_CALLS.add(new DrawCall(this, renderType, packedLight, new float[] { r, g, b, a }, overlay, armature, poses == null ? 0 : poses.length));
    }

    public SkinnedMesh getParent() { return parent; }

    public record DrawCall(SkinnedMesh mesh, RenderType renderType, int packedLight, float[] color, int overlay, Armature armature, int poseCount) {
    }
}
