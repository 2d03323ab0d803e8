/*
 * Checks that B2 survives two unload-and-reload cycles without leaving anything behind. Its kill
 * then leaves exactly one BossSoulFireEntity, with a saved Amount of 20000, and one N1Entity at
 * fixed coordinates and yaw.
 */
package com.zalnevo.tde.entity.boss.b2;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.npc.n1.N1Entity;
import com.zalnevo.tde.entity.vfx.soulfire.BossSoulFireEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;

class B2EntityTest {

    @Test
    void onlyAKilledB2NotAnUnloadedOneLeavesItsSoulFireAndTheNpcAtTheCamp() {
        TestWorld world = new TestWorld();
        B2Entity boss = world.spawn(TDEEntities.B2.get(), 0.5, 0.5);
        // Each load returns the entity that replaces boss, so the kill hits the live copy.
        boss = world.level.load(TDEEntities.B2.get(), world.level.unload(boss, Entity.RemovalReason.UNLOADED_TO_CHUNK));
        boss = world.level.load(TDEEntities.B2.get(), world.level.unload(boss, Entity.RemovalReason.CHANGED_DIMENSION));
        boss.m_6469_(DamageSources.INSTANCE.generic(), 10000);
        // 25 ticks let the death finish, as in the B1 test.
        world.tick(25);
        assertEquals(1, world.level.getAllEntities().stream().filter(e -> e instanceof BossSoulFireEntity).count());
        assertEquals(1, world.level.getAllEntities().stream().filter(e -> e instanceof N1Entity).count());
        BossSoulFireEntity fire = (BossSoulFireEntity) world.level.getAllEntities().stream().filter(e -> e instanceof BossSoulFireEntity).findFirst().orElseThrow();
        CompoundTag tag = new CompoundTag();
        fire.m_7380_(tag);
        assertEquals(20000, tag.m_128457_("Amount"));
        N1Entity npc = (N1Entity) world.level.getAllEntities().stream().filter(e -> e instanceof N1Entity).findFirst().orElseThrow();
        assertEquals(1128, npc.m_20185_());
        assertEquals(1470, npc.m_20189_());
        // x, z and yaw are exact, while y is only checked to within one block.
        assertEquals(112, npc.m_20186_(), 1);
        assertEquals(90, npc.m_146908_());
    }
}
