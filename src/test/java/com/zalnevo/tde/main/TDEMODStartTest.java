/*
 * Runs the loader and checks that the tde mod was constructed and its registrations took effect:
 * an entity type with attributes and patches, a skill, an item, and the network channel's message
 * ids.
 */
package com.zalnevo.tde.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.network.NetworkHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.fml.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import yesman.epicfight.api.data.reloader.SkillManager;

class TDEMODStartTest {

    @Test
    void theLoaderStartsTheModAndItsSubscribersRegisterEverything() throws Exception {
        // load returns the id of the mod it started; MODS then maps that id to the TDEMOD
        // instance.
        assertEquals("tde", StandInLoader.load());
        assertTrue(StandInLoader.MODS.get("tde") instanceof TDEMOD);

        assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(new ResourceLocation("tde", "b1")));
        assertTrue(DefaultAttributes.m_22301_(TDEEntities.B1.get()));
        assertTrue(StandInLoader.PATCHED.contains(TDEEntities.B1.get()));
        assertTrue(StandInLoader.PATCHED_RENDERERS.contains(TDEEntities.B1.get()));
        assertNotNull(SkillManager.getSkill("tde:basicsect"));
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("tde", "w1_1")));

        assertEquals(new ResourceLocation("tde", "main"), NetworkHandler.INSTANCE.getName());
        // Ten message ids, 0 to 9; comparing the key set as a list also requires this ascending
        // order.
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), List.copyOf(NetworkHandler.INSTANCE.getMessageIds().keySet()));
    }
}
