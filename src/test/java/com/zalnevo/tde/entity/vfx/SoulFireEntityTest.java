/*
 * Checks a SoulFireEntity's whole flight against the player's SOUL ability. The orb carries 40
 * soul and a Vec3 of (6, 68, 6). After 20 ticks the player's SOUL must still be 0. After 100 more
 * ticks the orb must be removed and the player must hold exactly 40.
 */
package com.zalnevo.tde.entity.vfx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.vfx.soulfire.SoulFireEntity;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

class SoulFireEntityTest {
    @Test
    void aSoulOrbFliesToItsStartThenHomesOnTheNearestPlayerAndGivesItsSoul() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 0.5);
        SoulFireEntity orb = new SoulFireEntity(TDEEntities.SOUL_FIRE.get(), world.level, "photon:soulfire/soulfire_2", 40F, new Vec3(6, 68, 6));
        orb.m_6034_(4, 66, 4);
        world.level.m_7967_(orb);
        world.tick(20);
        assertEquals(0, TDEAbilityUtils.getAbility(AbilityType.SOUL, player));
        world.tick(100);
        assertTrue(orb.m_213877_());
        assertEquals(40, TDEAbilityUtils.getAbility(AbilityType.SOUL, player));
    }
}
