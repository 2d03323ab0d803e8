package com.zalnevo.tde.entity.boss.B1;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.block.FogBlockRegister;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.vfx.soulfire.BossSoulFireEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.block.Blocks;

class B1EntityTest {

    private static List<BossSoulFireEntity> fires(TestWorld world) {
        return world.level.getAllEntities().stream().filter(e -> e instanceof BossSoulFireEntity).map(e -> (BossSoulFireEntity) e).toList();
    }

    @Test
    void onlyAKilledB1LeavesItsSoulFireAndOpensTheFogGates() {
        TestWorld world = new TestWorld();
        BlockPos gate = new BlockPos(10, 64, 10), barrier = new BlockPos(12, 64, 10);
        world.level.m_7731_(gate, FogBlockRegister.FOG_GATE.get().m_49966_(), 3);
        world.level.m_7731_(barrier, Blocks.f_50375_.m_49966_(), 3);
        world.spawn(TDEEntities.B1.get(), 0.5, 0.5).m_146870_();
        assertTrue(fires(world).isEmpty());
        assertFalse(world.level.m_8055_(gate).m_60795_());

        B1Entity boss = world.spawn(TDEEntities.B1.get(), 0.5, 0.5);
        boss.m_6469_(DamageSources.INSTANCE.generic(), 10000);
        world.tick(25);
        assertTrue(boss.m_213877_());
        BossSoulFireEntity fire = fires(world).get(0);
        CompoundTag tag = new CompoundTag();
        fire.m_7380_(tag);
        assertEquals(10000, tag.m_128457_("Amount"));
        assertTrue(world.level.m_8055_(gate).m_60795_());
        assertTrue(world.level.m_8055_(barrier).m_60795_());
    }
}
