/*
 * Drives TDEServerPlayerPatch on a server player in a ticked TestWorld: energy and mana recovery
 * with its pause counter, no sync packet when both pools are full, energy cost scaled by
 * DEXTERITY, energy damage to an enemy raised by STRENGTH and DEXTERITY, guard data read from
 * skill containers, and the living animations swapped in by the sect skill. Each test gets its own
 * world, player and patch from the fields, and ability values are read and written through
 * TDEAbilityUtils.
 */
package com.zalnevo.tde.entity.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.epicfight.api.animation.TDELivingMotions;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSectAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_1.SE1_1Animations;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.epicfight.skill.registry.GuardSkills;
import com.zalnevo.tde.epicfight.skill.registry.SectSkills;
import com.zalnevo.tde.network.server.AbilitySyncPacket;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

class TDEServerPlayerPatchTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer player = world.player(0.5, 0.5);
    private final TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);

    private float energy() {
        return TDEAbilityUtils.getAbility(AbilityType.ENERGY, player);
    }

    @Test
    void stopEnergyRecoveryTimePausesOnlyEnergyAndCountsDown() {
        // After one tick energy stands at 1, which the checks below build on.
        world.tick(1);
        float mana = TDEAbilityUtils.getAbility(AbilityType.MANA, player);
        patch.stopEnergyRecoveryTime = 3;
        world.tick(3);
        // During the three paused ticks energy stays at 1 and the counter reaches exactly 0, while
        // mana keeps recovering.
        assertEquals(1.0F, energy(), 1.0E-4F);
        assertEquals(0, patch.stopEnergyRecoveryTime);
        assertTrue(TDEAbilityUtils.getAbility(AbilityType.MANA, player) > mana);
        world.tick(1);
        // The first tick after the pause adds 1, giving 2.
        assertEquals(2.0F, energy(), 1.0E-4F);
    }

    @Test
    void fullPoolsRecoverNothingAndSendNoSync() {
        TDEAbilityUtils.setAbility(AbilityType.ENERGY, player, 100.0F);
        TDEAbilityUtils.setAbility(AbilityType.MANA, player, 100.0F);
        // Only packets sent after this point are searched, so earlier syncs don't count.
        int sent = SimpleChannel.SENT.size();
        world.tick(2);
        assertEquals(100.0F, energy());
        assertTrue(SimpleChannel.SENT.subList(sent, SimpleChannel.SENT.size()).stream()
                .noneMatch(s -> s.message() instanceof AbilitySyncPacket));
    }

    @Test
    void costEnergyIsScaledByTheCostEfficiency() {
        // DEXTERITY 100 gives an efficiency of 1 - 0.5 = 0.5.
        TDEAbilityUtils.setAbility(AbilityType.DEXTERITY, player, 100.0F);
        TDEAbilityUtils.setAbility(AbilityType.ENERGY, player, 100.0F);
        // 20 * 0.5 = 10 is taken, leaving 90.
        patch.costEnergy(20.0F);
        assertEquals(90.0F, energy(), 1.0E-4F);
    }

    @Test
    void energyDamageAtkIsRaisedByTheDamageBoost() {
        EnemyEntity enemy = world.spawn(TDEEntities.E1_1.get(), 3.5, 0.5);
        float before = enemy.getEnergy();
        // STRENGTH 50 and DEXTERITY 50 give a boost of 1 + 0.1 + 0.2 = 1.3.
        TDEAbilityUtils.setAbility(AbilityType.STRENGTH, player, 50.0F);
        TDEAbilityUtils.setAbility(AbilityType.DEXTERITY, player, 50.0F);
        // 10 * 1.3 = 13 energy is taken from the enemy.
        patch.energyDamageAtk(enemy.getEnemyPatch(), 10.0F);
        assertEquals(before - 13.0F, enemy.getEnergy(), 1.0E-4F);
    }

    @Test
    void guardAndPerfectWindowsAreReadFromTheSkillHoldingTheKeyElseDefaults() {
        // With no guard skill in the slot, the guard reads false and the perfect-guard window
        // reads 0.
        assertFalse(patch.isGuard());
        assertEquals(0, patch.getPerfectGuardTime());
        SkillContainer guard = patch.getSkill(TDESkillSlots.TDEGUARD);
        guard.setSkill(GuardSkills.BASICGUARD);
        // The values are read from the data of the skill that holds these keys, here BASICGUARD.
        guard.getDataManager().setData(TDEDatakeys.IS_GUARD.get(), true);
        guard.getDataManager().setData(TDEDatakeys.PERFECT_GUARD_TIME.get(), 7);
        assertTrue(patch.isGuard());
        assertEquals(7, patch.getPerfectGuardTime());
        // No held skill keeps the charge and dodge keys: their defaults.
        assertFalse(patch.isCharging());
        assertEquals(0, patch.getPerfectDodgeTime());
    }

    @Test
    void theSectsStancesAreTheLivingAnimationsAndGoWhenTheSectChanges() {
        // Standing, as its client's movement tells the server.
        player.m_6853_(true);
        SkillContainer sect = patch.getSkill(TDESkillSlots.SECT);
        sect.setSkill(SectSkills.SE1_1);
        // One tick applies the sect's stances: SE1_1's IDLE plays, and TDE_WALK resolves to its
        // WALK.
        world.tick(1);
        assertEquals(SE1_1Animations.IDLE, patch.getAnimator().getPlayingAnimation());
        assertEquals(SE1_1Animations.WALK, patch.getAnimator().getLivingAnimation(TDELivingMotions.TDE_WALK, null));
        // Crouching still: the sect's kneel.
        player.m_20260_(true);
        world.tick(1);
        assertEquals(SE1_1Animations.KNEE, patch.getAnimator().getPlayingAnimation());
        // Crouching is turned off again, so the next checks see a standing player.
        player.m_20260_(false);

        // Under BASICSECT the idle becomes FIST_IDLE, while TDE_RUN still resolves to the player's
        // own TDE_RUN.
        sect.setSkill(SectSkills.BASICSECT);
        world.tick(1);
        assertEquals(BasicSectAnimations.FIST_IDLE, patch.getAnimator().getPlayingAnimation());
        assertEquals(TDELivingAnimations.TDE_RUN, patch.getAnimator().getLivingAnimation(TDELivingMotions.TDE_RUN, null));

        // Taken out, the sect's stances go at the end of the tick and the player's own idle plays the next.
        sect.setSkill(null);
        world.tick(2);
        assertEquals(TDELivingAnimations.TDE_IDLE, patch.getAnimator().getPlayingAnimation());
    }
}
