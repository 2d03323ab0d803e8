package com.zalnevo.tde.entity.xuan;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.skill.other.ArrowAnimations;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

class XEntityTest {

    @Test
    void theXDummyOnlyIdlesTargetsNobodyAndNeverRecoversEnergy() {
        TestWorld world = new TestWorld();
        world.player(0.5, 2.5);
        XEntity x = world.spawn(TDEEntities.AAA_XUAN.get(), 0.5, 0.5);
        x.costEnergy(10);
        world.tick(100);
        assertNull(x.m_5448_());
        assertEquals(30, x.getEnergy());
        assertEquals(600, x.m_21233_());
        XPatch patch = EpicFightCapabilities.getEntityPatch(x, XPatch.class);
        assertSame(ArrowAnimations.IDLE, patch.getAnimator().getPlayingAnimation());
    }

    @Test
    void aPlayerHitDealsItsDamageAlsoOutOfEnergyAndXStillOnlyIdles() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 2.5);
        XEntity x = world.spawn(TDEEntities.AAA_XUAN.get(), 0.5, 0.5);
        assertTrue(x.m_6469_(DamageSources.INSTANCE.playerAttack(player), 4));
        world.tick(20);
        x.costEnergy(40);
        assertTrue(x.m_6469_(DamageSources.INSTANCE.playerAttack(player), 4));
        world.tick(2);
        assertEquals(600 - 4 - 5, x.m_21223_());
        assertSame(ArrowAnimations.IDLE, x.getEnemyPatch().getAnimator().getPlayingAnimation());
    }
}
