/*
 * Spawns one entity of each patched type and checks that Epic Fight attached the expected patch
 * class and that StandInLoader recorded a patched renderer for it. It then checks that every entry
 * in TDEEntities.ENTITIES has a renderer provider and default attributes.
 */
package com.zalnevo.tde.events;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.fml.StandInLoader;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;

/** J16 entity registration glue. */
class EntityEventsTest {

    @Test
    void eachPatchedTypeSpawnsWithItsPatchAndEveryTypeHasAttributesAndRenderers() {
        TestWorld world = new TestWorld();
        // The two lists are matched by index, so both must keep the same order and length (11).
        List<EntityType<?>> types = List.of(TDEEntities.ARROW_1.get(), TDEEntities.AAA_XUAN.get(), TDEEntities.B1.get(),
                TDEEntities.B2.get(), TDEEntities.N1.get(), TDEEntities.E1_1.get(), TDEEntities.E1_2.get(),
                TDEEntities.E1_3.get(), TDEEntities.E1_4.get(), TDEEntities.E1_5.get(), TDEEntities.E1_6.get());
        List<String> patches = List.of("ArrowEntityPatch", "XPatch", "B1Patch", "B2Patch", "NPCPatch", "E1_1Patch",
                "E1_2Patch", "E1_3Patch", "E1_4Patch", "E1_5Patch", "E1_6Patch");

        for (int i = 0; i < types.size(); i++) {
            // Each entity spawns at (2, 2); its patch is fetched as the base EntityPatch and
            // compared by simple class name.
            EntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(world.spawn(types.get(i), 2, 2), EntityPatch.class);
            assertEquals(patches.get(i), patch.getClass().getSimpleName());
            assertTrue(StandInLoader.PATCHED_RENDERERS.contains(types.get(i)), patches.get(i));
        }
        // This loop covers every registered entry, not only the eleven spawned above.
        for (RegistryObject<EntityType<?>> type : TDEEntities.ENTITIES.getEntries()) {
            assertTrue(EntityRenderers.PROVIDERS.containsKey(type.get()), type.getId().toString());
            assertTrue(DefaultAttributes.m_22301_(type.get()), type.getId().toString());
        }
    }
}
