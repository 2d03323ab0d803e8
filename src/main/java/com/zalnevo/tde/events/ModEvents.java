/*
 * Adds a second EntityPatchRegistryEvent handler, which maps EntityType.f_20532_ to a function
 * that ignores its entity argument and returns the TDEServerPlayerPatch constructor, in the same
 * type map that EntityEvents fills.
 */
package com.zalnevo.tde.events;

import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.forgeevent.EntityPatchRegistryEvent;

@Mod.EventBusSubscriber(modid = "tde", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {

    @SubscribeEvent
    public static void onEntityPatchRegistry(EntityPatchRegistryEvent event) {
        event.getTypeEntry().put(EntityType.f_20532_, entity -> TDEServerPlayerPatch::new);
    }
}
