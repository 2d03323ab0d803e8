/*
 * Two checks on the XEntity dummy, each in a fresh TestWorld with a player nearby. The first
 * spends 10 energy and ticks 100 times, then expects no target, energy still at 30, maximum health
 * 600 and ArrowAnimations.IDLE playing. The second hits the dummy twice as a player and spends 40
 * energy between the hits. It then gives the player the soulfire and execute skills, presses
 * execute and traces the health lost hit by hit.
 */
package com.zalnevo.tde.entity.xuan;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.entity.skill.other.ArrowAnimations;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.epicfight.skill.registry.SoulfireSkills;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import yesman.epicfight.client.ClientEngine;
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
        ServerPlayer player = world.player(0.5, 2.0);
        XEntity x = world.spawn(TDEEntities.AAA_XUAN.get(), 0.5, 0.5);
        assertTrue(x.m_6469_(DamageSources.INSTANCE.playerAttack(player), 4));
        world.tick(20);
        x.costEnergy(40);
        assertTrue(x.m_6469_(DamageSources.INSTANCE.playerAttack(player), 4));
        world.tick(1);
        // The two 4-point player hits together take 9 health, one more than their nominal 4 + 4.
        assertEquals(600 - 4 - 5, x.m_21223_());
        assertSame(ArrowAnimations.IDLE, x.getEnemyPatch().getAnimator().getPlayingAnimation());
        TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);
        patch.getSkill(TDESkillSlots.SOULFIRE).setSkill(SoulfireSkills.SOULFIRE);
        patch.getSkill(TDESkillSlots.EXECUTE).setSkill(SoulfireSkills.EXECUTE);
        // The execute's extra share depends on this knocked-down state, so it is confirmed before
        // the key press.
        assertTrue(x.isKnockdown());
        // The press goes through the client's shared control engine, and the 60 ticks that follow
        // let the execute play out before health is read.
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.EXECUTE);
        world.tick(60);
        // The execute's hit (1) and its share of X's health (600 x 0.1 x 3) for a knocked-down enemy.
        assertEquals(600 - 4 - 5 - 181, x.m_21223_());
    }
}
