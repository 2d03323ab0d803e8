package com.zalnevo.tde.entity.xuan;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.skill.other.ArrowAnimations;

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
}
