/*
 * Checks the soul-fire heal and the execute on a test world through their slot keys. The
 * constructor grounds the player, puts SOULFIRE in its slot and sets the SOULFIRE ability to 2.
 * Each test presses a key, reads the playing animation, ticks, and compares health or the
 * remaining soul fire. A refused press shows as idle still playing.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.soulfire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Entity;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.epicfight.skill.registry.SoulfireSkills;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.server.level.ServerPlayer;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/** The soul-fire heal (SOULFIRE slot) and the execute (EXECUTE slot) that uses the sect's soul fire. */
class SoulfireSkillTest {
    final TestWorld world = new TestWorld();
    final ServerPlayer player = world.player(0.5, 0.5);
    final TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);

    SoulfireSkillTest() {
        player.m_6853_(true);
        patch.getSkill(TDESkillSlots.SOULFIRE).setSkill(SoulfireSkills.SOULFIRE);
        // Two soul fires allow one heal with one left over, which is the count the heal test
        // checks.
        TDEAbilityUtils.setAbility(AbilityType.SOULFIRE, player, 2);
    }

    @Test
    void aPressHealsHalfTheMaxHealthAndSpendsOneSoulFire() {
        // Health starts low so that adding half the max cannot be capped; for example, with a max
        // of 20, 2 + 10 gives 12.
        player.m_21153_(2.0F);
        assertTrue(ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.SOULFIRE));
        assertEquals(SoulfireSkillAnimations.SOULFIRE_1, patch.getAnimator().getPlayingAnimation());
        // Fifteen ticks let the heal land; health must be 2 + max * 0.5, and the ability drops
        // from 2 to 1.
        world.tick(15);
        assertEquals(2.0F + player.m_21233_() * 0.5F, player.m_21223_(), 1.0E-4F);
        assertEquals(1, TDEAbilityUtils.getAbility(AbilityType.SOULFIRE, player));
    }

    @Test
    void noSoulFireOrACooldownRefusesThePressAndTheCooldownCountsDown() {
        TDEAbilityUtils.setAbility(AbilityType.SOULFIRE, player, 0);
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.SOULFIRE);
        assertEquals(TDELivingAnimations.TDE_IDLE, patch.getAnimator().getPlayingAnimation());
        TDEAbilityUtils.setAbility(AbilityType.SOULFIRE, player, 2);
        // With soul fire restored, a cooldown of 3 alone refuses the press; three ticks count it
        // down, and the next press plays SOULFIRE_1.
        patch.getSkill(TDESkillSlots.SOULFIRE).getDataManager().setData(TDEDatakeys.SOULFIRE_COOLDOWN.get(), 3);
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.SOULFIRE);
        assertEquals(TDELivingAnimations.TDE_IDLE, patch.getAnimator().getPlayingAnimation());
        world.tick(3);
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.SOULFIRE);
        assertEquals(SoulfireSkillAnimations.SOULFIRE_1, patch.getAnimator().getPlayingAnimation());
    }

    @Test
    void executeFinishesAKnockedDownEnemyNearbyAndOnlyThen() {
        patch.getSkill(TDESkillSlots.EXECUTE).setSkill(SoulfireSkills.EXECUTE);
        // The enemy stands 1.5 blocks away along z; while it is not knocked down the execute is
        // refused and idle stays.
        E1_1Entity enemy = world.spawn(TDEEntities.E1_1.get(), 0.5, 2.0);
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.EXECUTE);
        assertEquals(TDELivingAnimations.TDE_IDLE, patch.getAnimator().getPlayingAnimation());
        // Once knocked down, the same press plays SOULFIRE_1_EXECUTE. After 60 ticks the enemy
        // must have lost at least 30% of its max health; with a max of 50 that is 15 or more.
        enemy.setIsKnockdown(true);
        float health = enemy.m_21223_();
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.EXECUTE);
        assertEquals(SoulfireSkillAnimations.SOULFIRE_1_EXECUTE, patch.getAnimator().getPlayingAnimation());
        world.tick(60);
        assertTrue(enemy.m_21223_() <= health - enemy.m_21233_() * 0.3F);
    }
}
