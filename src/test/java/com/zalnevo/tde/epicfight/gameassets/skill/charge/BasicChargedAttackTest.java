/*
 * Drives the charged attack through the shared client control engine. Pressing the CHARGED_ATTACK
 * key starts FIST_CHARGE and the charging state, and ticks build up CHARGING_TIME in the skill's
 * data manager. Releasing the key picks the attack from how long the charge ran: a full charge
 * gives FIST_CHARGE_ATK_FULL and a short one gives FIST_CHARGE_ATK. A charge replaced by another
 * animation ends with no attack, and the sect's weapon check decides whether a press can start a
 * charge at all.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.charge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Entity;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.skill.dodge.DodgeAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSectAnimations;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.epicfight.skill.registry.ChargedBasicAttacks;
import com.zalnevo.tde.epicfight.skill.registry.SectSkills;
import com.zalnevo.tde.item.TDEWeaponitems;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.client.events.engine.ControllEngine;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

class BasicChargedAttackTest {
    final TestWorld world = new TestWorld();
    final ServerPlayer player = world.player(0.5, 0.5);
    final TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);
    /**
     * The engine comes from ClientEngine.getInstance(), so its key state outlives each test
     * instance.
     */
    final ControllEngine keys = ClientEngine.getInstance().controllEngine;

    BasicChargedAttackTest() {
        player.m_6853_(true);
        TDEAbilityUtils.setAbility(AbilityType.ENERGY, player, 80);
        patch.getSkill(TDESkillSlots.SECT).setSkill(SectSkills.BASICSECT);
        patch.getSkill(TDESkillSlots.CHARGED_ATTACK).setSkill(ChargedBasicAttacks.CHARGED_ATTACK);
        // The key is released first so a press left over from an earlier test cannot count as
        // already held.
        keys.releaseSkill(TDESkillSlots.CHARGED_ATTACK);
    }

    @Test
    void holdingToAFullChargeReleasesTheFullChargeAttackThatDamagesTheBoxInFront() {
        E1_1Entity enemy = world.spawn(TDEEntities.E1_1.get(), 0.5, 2.5);
        float health = enemy.m_21223_();
        assertTrue(keys.pressSkill(TDESkillSlots.CHARGED_ATTACK));
        assertEquals(BasicSectAnimations.FIST_CHARGE, patch.getAnimator().getPlayingAnimation());
        assertTrue(patch.isCharging());
        // Running five ticks past MAX_CHARGING_TICKS shows that the stored charge time stops at
        // the maximum instead of counting on.
        world.tick(BasicChargedAttack.MAX_CHARGING_TICKS + 5);
        assertEquals(BasicChargedAttack.MAX_CHARGING_TICKS, patch.getSkill(TDESkillSlots.CHARGED_ATTACK).getDataManager().getDataValue(TDEDatakeys.CHARGING_TIME.get()));
        keys.releaseSkill(TDESkillSlots.CHARGED_ATTACK);
        assertEquals(BasicSectAnimations.FIST_CHARGE_ATK_FULL, patch.getAnimator().getPlayingAnimation());
        assertFalse(patch.isCharging());
        // Sixty ticks give the full-charge animation time to land its hit on the enemy two blocks
        // along z.
        world.tick(60);
        assertTrue(enemy.m_21223_() < health);
    }

    @Test
    void aShortChargeReleasesTheOrdinaryChargeAttack() {
        keys.pressSkill(TDESkillSlots.CHARGED_ATTACK);
        // Ten ticks fall short of a full charge, so the release picks the ordinary attack.
        world.tick(10);
        keys.releaseSkill(TDESkillSlots.CHARGED_ATTACK);
        assertEquals(BasicSectAnimations.FIST_CHARGE_ATK, patch.getAnimator().getPlayingAnimation());
    }

    @Test
    void aChargeCutShortByAnotherAnimationEndsWithNoAttack() {
        keys.pressSkill(TDESkillSlots.CHARGED_ATTACK);
        // The dodge replaces the charge animation while the key is still down, so the later
        // release finds no charge to spend.
        patch.playAnimationSynchronized(DodgeAnimations.BASICDODGE_B, 0.0F);
        keys.releaseSkill(TDESkillSlots.CHARGED_ATTACK);
        assertEquals(DodgeAnimations.BASICDODGE_B, patch.getAnimator().getPlayingAnimation());
        assertFalse(patch.isCharging());
    }

    @Test
    void aSectWhoseWeaponsAreNotHeldCannotCharge() {
        // With W1_2 in the main hand, BASICSECT's weapon check fails and the press starts nothing.
        // The release after it keeps the shared key state clear.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TDEWeaponitems.W1_2.get()));
        keys.pressSkill(TDESkillSlots.CHARGED_ATTACK);
        assertFalse(patch.isCharging());
        keys.releaseSkill(TDESkillSlots.CHARGED_ATTACK);
    }
}
