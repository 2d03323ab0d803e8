/*
 * Checks BasicDodge through the shared control engine. A dodge press picks a directional animation
 * from the player's movement fields measured against its facing. A hurt that lands during the
 * dodge is refused, leaves an after-image particle and opens the perfect-dodge window. That window
 * counts down to zero as ticks pass.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.dodge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Entity;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.skill.registry.DodgeSkills;
import com.zalnevo.tde.particle.TDEParticles;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

class BasicDodgeTest {
    final TestWorld world = new TestWorld();
    final ServerPlayer player = world.player(0.5, 0.5);
    final TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);

    BasicDodgeTest() {
        player.m_6853_(true);
        // These two fields are set to match m_20185_() and m_20189_(), which makes the first
        // test's press pick BASICDODGE_B. Offsetting the first by -0.3, as the second test does,
        // picks BASICDODGE_L instead.
        player.f_19790_ = player.m_20185_();
        player.f_19792_ = player.m_20189_();
        patch.getSkill(SkillSlots.DODGE).setSkill(DodgeSkills.BASICDODGE);
    }

    @Test
    void aHitDuringTheDodgeMissesLeavesAnAfterImageAndOpensThePerfectDodgeWindow() {
        // The enemy stands 1.5 blocks along z from the player and serves as the source of the hurt
        // below.
        E1_1Entity enemy = world.spawn(TDEEntities.E1_1.get(), 0.5, 2.0);
        // The particle count is marked so only particles sent by the dodge are searched.
        int particles = world.level.sentParticles.size();
        assertTrue(ClientEngine.getInstance().controllEngine.pressSkill(SkillSlots.DODGE));
        assertEquals(DodgeAnimations.BASICDODGE_B, patch.getAnimator().getPlayingAnimation());
        world.tick(2);
        assertTrue(world.level.sentParticles.subList(particles, world.level.sentParticles.size()).stream()
                .anyMatch(p -> p.type() == TDEParticles.TDE_ENTITY_AFTER_IMAGE.get()));
        // A plain hurt, as an explosion or an animation helper's area damage deals it.
        assertFalse(player.m_6469_(DamageSources.INSTANCE.mobAttack(enemy), 4));
        assertEquals(player.m_21233_(), player.m_21223_());
        assertTrue(patch.getPerfectDodgeTime() > 0);
    }

    @Test
    void theDodgeFollowsTheMovementSeenFromTheFacing() {
        player.f_19790_ = player.m_20185_() - 0.3;
        ClientEngine.getInstance().controllEngine.pressSkill(SkillSlots.DODGE);
        assertEquals(DodgeAnimations.BASICDODGE_L, patch.getAnimator().getPlayingAnimation());
    }

    @Test
    void thePerfectDodgeWindowClosesWithTime() {
        // The window is set to 3 through the skill's data, and it must reach 0 after exactly three
        // ticks.
        patch.getSkill(SkillSlots.DODGE).getDataManager().setData(com.zalnevo.tde.epicfight.skill.TDEDatakeys.PERFECT_DODGE_TIME.get(), 3);
        world.tick(3);
        assertEquals(0, patch.getPerfectDodgeTime());
    }
}
