/*
 * Checks how renderers are set up for the mod's entities on the client. Every registered type gets
 * an EmptyRenderer from EntityRenderers. Posting PatchedRenderersEvent.Add on the mod's bus
 * registers 11 patched renderers, B1's being a B1RenderPatch. An E1_2 patch renderer draws with
 * the entity's own texture, read from the SkinnedMesh draw log.
 */
package com.zalnevo.tde.entity.client.renderer;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.boss.B1.B1RenderPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.fml.StandInLoader;
import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;
import yesman.epicfight.api.client.model.SkinnedMesh;

class EntityRendererPatchTest {

    @Test
    void everyTypeGetsAnEmptyRendererAndPatchedTypesDrawTheirOwnMeshAndTexture() {
        TestWorld world = new TestWorld();
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        TDEEntities.ENTITIES.getEntries().forEach(type ->
                assertTrue(EntityRenderers.PROVIDERS.get(type.get()).create(context) instanceof EmptyRenderer));
        PatchedRenderersEvent.Add event = new PatchedRenderersEvent.Add(context);
        // Posted on the bus held for the mod id "tde" rather than on the Forge bus.
        StandInLoader.MOD_BUSES.get("tde").post(event);
        assertEquals(11, event.getRenderers().size());
        assertTrue(event.getRenderers().get(TDEEntities.B1.get()).apply(TDEEntities.B1.get()) instanceof B1RenderPatch);

        E1_2Entity enemy = world.spawn(TDEEntities.E1_2.get(), 0.5, 0.5);
        EntityRendererPatch renderer = (EntityRendererPatch) event.getRenderers().get(TDEEntities.E1_2.get()).apply(TDEEntities.E1_2.get());
        // Index of the next draw, so the draw made by this render is read from that position.
        int draws = SkinnedMesh.DRAW_CALLS.size();
        renderer.render(enemy, (yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch) enemy.getEnemyPatch(), null, new PoseStack(), 15, 1);
        SkinnedMesh.DrawCall call = SkinnedMesh.DRAW_CALLS.get(draws);
        // The first draw of this render uses the texture the entity reports.
        assertEquals(enemy.getTexture(), call.renderType().texture);
    }
}
