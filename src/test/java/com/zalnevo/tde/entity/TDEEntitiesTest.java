package com.zalnevo.tde.entity;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.ForgeRegistries;

class TDEEntitiesTest {

    private static EntityType<?> type(String id) {
        return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("tde", id));
    }

    @Test
    void registrationMakesEveryTypeWithItsIdCategorySizeAndTracking() {
        TestWorld.load();
        assertEquals(15, TDEEntities.ENTITIES.getEntries().size());
        EntityType<?> b1 = type("b1");
        assertSame(TDEEntities.B1.get(), b1);
        assertEquals(MobCategory.MONSTER, b1.m_20674_());
        assertEquals(2.5F, b1.getWidth());
        assertEquals(3F, b1.getHeight());
        assertEquals(64, b1.m_20681_());
        assertEquals(1, b1.m_20682_());
        assertSame(TDEEntities.AAA_XUAN.get(), type("aaaaa_xuan"));
        assertEquals(MobCategory.MISC, type("n1").m_20674_());
        assertEquals(3F, type("e1_1").getWidth());
        assertEquals(32, type("soul_fire").m_20681_());
        assertEquals(0F, type("soul_fire").getWidth());
    }
}
