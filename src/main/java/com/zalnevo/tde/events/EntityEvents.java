/*
 * Wires the mod's entity types into Forge and Epic Fight on the mod event bus. On both sides it
 * maps eleven entity types to Epic Fight patch factories and gives fifteen types a default
 * attribute set. On the client it first gives every registered entity type a base renderer, then
 * adds Epic Fight patched renderers for the same eleven patched types. The handlers share no
 * state, but each resolves TDEEntities registry objects with get(), so every type named here must
 * be registered in TDEEntities.
 */
package com.zalnevo.tde.events;

import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.boss.B1.B1Entity;
import com.zalnevo.tde.entity.boss.B1.B1Patch;
import com.zalnevo.tde.entity.boss.B1.B1RenderPatch;
import com.zalnevo.tde.entity.boss.b2.B2Entity;
import com.zalnevo.tde.entity.boss.b2.B2Patch;
import com.zalnevo.tde.entity.client.renderer.EmptyRenderer;
import com.zalnevo.tde.entity.client.renderer.EntityRendererPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Patch;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Patch;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Patch;
import com.zalnevo.tde.entity.enemy.e1.e1_4.E1_4Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_4.E1_4Patch;
import com.zalnevo.tde.entity.enemy.e1.e1_5.E1_5Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_5.E1_5Patch;
import com.zalnevo.tde.entity.enemy.e1.e1_6.E1_6Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_6.E1_6Patch;
import com.zalnevo.tde.entity.npc.NPCPatch;
import com.zalnevo.tde.entity.npc.n1.N1Entity;
import com.zalnevo.tde.entity.skill.SkillEntity;
import com.zalnevo.tde.entity.skill.other.ArrowEntityPatch;
import com.zalnevo.tde.entity.vfx.soulfire.SoulFireEntity;
import com.zalnevo.tde.entity.xuan.XPatch;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;
import yesman.epicfight.api.forgeevent.EntityPatchRegistryEvent;

@Mod.EventBusSubscriber(modid = "tde", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityEvents {


    /**
     * Puts one entry per type into Epic Fight's type map; each value is a function of the entity
     * that ignores its argument and returns a patch constructor, so every entity of a type gets
     * the same patch class. ModEvents adds its own entry to this same map, and the soul fire types
     * get none here.
     */
    @SubscribeEvent
    public static void handleEntityPatchRegistry(EntityPatchRegistryEvent event) {
        event.getTypeEntry().put(TDEEntities.ARROW_1.get(), entity -> ArrowEntityPatch::new);
        event.getTypeEntry().put(TDEEntities.AAA_XUAN.get(), entity -> XPatch::new);
        event.getTypeEntry().put(TDEEntities.B1.get(), entity -> B1Patch::new);
        event.getTypeEntry().put(TDEEntities.B2.get(), entity -> B2Patch::new);
        // N1 maps to the shared NPCPatch rather than to a class of its own.
        event.getTypeEntry().put(TDEEntities.N1.get(), entity -> NPCPatch::new);
        event.getTypeEntry().put(TDEEntities.E1_1.get(), entity -> E1_1Patch::new);
        event.getTypeEntry().put(TDEEntities.E1_2.get(), entity -> E1_2Patch::new);
        event.getTypeEntry().put(TDEEntities.E1_3.get(), entity -> E1_3Patch::new);
        event.getTypeEntry().put(TDEEntities.E1_4.get(), entity -> E1_4Patch::new);
        event.getTypeEntry().put(TDEEntities.E1_5.get(), entity -> E1_5Patch::new);
        event.getTypeEntry().put(TDEEntities.E1_6.get(), entity -> E1_6Patch::new);
    }


    /**
     * Attaches a default attribute set to each listed type: ARROW_1, SOUL_FIRE_BALL and
     * SOUL_GROUND_FLAME share SkillEntity's set, and both soul fire types share SoulFireEntity's.
     * B2, N1 and each e1 enemy use the set from their own entity class.
     */
    @SubscribeEvent
    public static void entityAttributeEvent(EntityAttributeCreationEvent event) {
        event.put(TDEEntities.ARROW_1.get(), SkillEntity.getDefaultAttribute());
        event.put(TDEEntities.SOUL_FIRE_BALL.get(), SkillEntity.getDefaultAttribute());
        event.put(TDEEntities.SOUL_GROUND_FLAME.get(), SkillEntity.getDefaultAttribute());
        event.put(TDEEntities.SOUL_FIRE.get(), SoulFireEntity.getDefaultAttribute());
        event.put(TDEEntities.BOSS_SOUL_FIRE.get(), SoulFireEntity.getDefaultAttribute());
        event.put(TDEEntities.AAA_XUAN.get(), B1Entity.getDefaultAttribute());
        event.put(TDEEntities.B1.get(), B1Entity.getDefaultAttribute());
        event.put(TDEEntities.B2.get(), B2Entity.getDefaultAttribute());
        event.put(TDEEntities.N1.get(), N1Entity.getDefaultAttribute());
        event.put(TDEEntities.E1_1.get(), E1_1Entity.getDefaultAttribute());
        event.put(TDEEntities.E1_2.get(), E1_2Entity.getDefaultAttribute());
        event.put(TDEEntities.E1_3.get(), E1_3Entity.getDefaultAttribute());
        event.put(TDEEntities.E1_4.get(), E1_4Entity.getDefaultAttribute());
        event.put(TDEEntities.E1_5.get(), E1_5Entity.getDefaultAttribute());
        event.put(TDEEntities.E1_6.get(), E1_6Entity.getDefaultAttribute());
    }


    /**
     * Runs only on the physical client, so the renderer classes it uses are not loaded on a
     * dedicated server. It passes every entry of TDEEntities.ENTITIES to EntityRenderers.m_174036_
     * with EmptyRenderer::new, so types with no patched renderer still get a renderer, and the
     * patched types get a base one too.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void handleClientSetup(FMLClientSetupEvent event) {
        for (RegistryObject<EntityType<?>> entityType : TDEEntities.ENTITIES.getEntries()) {
            EntityRenderers.m_174036_(entityType.get(), EmptyRenderer::new);
        }

    }

    /**
     * The factory lambdas read event.getContext() when they run and call initLayerLast with that
     * context and the entity type on each new renderer. B1 uses its own B1RenderPatch, while the
     * other ten types share EntityRendererPatch.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void handlePatchedRenderers(PatchedRenderersEvent.Add event) {
        event.addPatchedEntityRenderer(TDEEntities.ARROW_1.get(), entityType -> new EntityRendererPatch(event.getContext(), entityType).initLayerLast(event.getContext(), entityType));
        event.addPatchedEntityRenderer(TDEEntities.AAA_XUAN.get(), entityType -> new EntityRendererPatch(event.getContext(), entityType).initLayerLast(event.getContext(), entityType));
        event.addPatchedEntityRenderer(TDEEntities.B1.get(), entityType -> new B1RenderPatch(event.getContext(), entityType).initLayerLast(event.getContext(), entityType));
        event.addPatchedEntityRenderer(TDEEntities.B2.get(), entityType -> new EntityRendererPatch(event.getContext(), entityType).initLayerLast(event.getContext(), entityType));
        event.addPatchedEntityRenderer(TDEEntities.N1.get(), entityType -> new EntityRendererPatch(event.getContext(), entityType).initLayerLast(event.getContext(), entityType));
        event.addPatchedEntityRenderer(TDEEntities.E1_1.get(), entityType -> new EntityRendererPatch(event.getContext(), entityType).initLayerLast(event.getContext(), entityType));
        event.addPatchedEntityRenderer(TDEEntities.E1_2.get(), entityType -> new EntityRendererPatch(event.getContext(), entityType).initLayerLast(event.getContext(), entityType));
        event.addPatchedEntityRenderer(TDEEntities.E1_3.get(), entityType -> new EntityRendererPatch(event.getContext(), entityType).initLayerLast(event.getContext(), entityType));
        event.addPatchedEntityRenderer(TDEEntities.E1_4.get(), entityType -> new EntityRendererPatch(event.getContext(), entityType).initLayerLast(event.getContext(), entityType));
        event.addPatchedEntityRenderer(TDEEntities.E1_5.get(), entityType -> new EntityRendererPatch(event.getContext(), entityType).initLayerLast(event.getContext(), entityType));
        event.addPatchedEntityRenderer(TDEEntities.E1_6.get(), entityType -> new EntityRendererPatch(event.getContext(), entityType).initLayerLast(event.getContext(), entityType));
    }
}
