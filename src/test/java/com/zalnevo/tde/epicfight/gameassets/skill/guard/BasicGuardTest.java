/*
 * Checks BasicGuard under SE1_1 with W1_2 in the main hand, with the guard key pressed at setup
 * through the shared control engine. Hits come from the spawned enemy's own attack, with an impact
 * level set on a TDEDamageSource, and each reaction is read from the playing animation. A hit
 * before any tick is a perfect guard, and later hits choose BLOCK_3, BLOCK_2 or BLOCK_1 from
 * defence minus impact. A negative margin breaks the guard, and every test releases the key before
 * it ends.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.guard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_1.SE1_1Animations;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.epicfight.skill.registry.GuardSkills;
import com.zalnevo.tde.epicfight.skill.registry.SectSkills;
import com.zalnevo.tde.item.TDEWeaponitems;
import com.zalnevo.tde.util.TDEAbilityUtils;
import com.zalnevo.tde.world.TDEDamageSource;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.events.engine.ControllEngine;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/** SE1_1's guard (defend level 5, greatsword bonus on the main hand) held through the TDEGUARD slot. */
class BasicGuardTest {
    final TestWorld world = new TestWorld();
    final ServerPlayer player = world.player(0.5, 0.5);
    final TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);
    final EnemyPatch enemy = EpicFightCapabilities.getEntityPatch(world.spawn(TDEEntities.E1_1.get(), 0.5, 2.0), EnemyPatch.class);
    final ControllEngine keys = ClientEngine.getInstance().controllEngine;

    BasicGuardTest() {
        player.m_6853_(true);
        for (AbilityType type : new AbilityType[] {AbilityType.STRENGTH, AbilityType.DEXTERITY, AbilityType.STAMINA, AbilityType.VITALITY}) {
            TDEAbilityUtils.setAbility(type, player, 12);
        }
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TDEWeaponitems.W1_2.get()));
        patch.getSkill(TDESkillSlots.SECT).setSkill(SectSkills.SE1_1);
        patch.getSkill(TDESkillSlots.TDEGUARD).setSkill(GuardSkills.BASICGUARD);
        // Releasing and then pressing gives each instance a fresh guard start, so its first ticks
        // fall inside the perfect-guard window.
        keys.releaseSkill(TDESkillSlots.TDEGUARD);
        keys.pressSkill(TDESkillSlots.TDEGUARD);
    }

    private AttackResult.ResultType hit(int impactLevel) {
        // The enemy's main-hand damage source is wrapped so an impact level can be set on it
        // before the attack.
        TDEDamageSource source = new TDEDamageSource(enemy.getDamageSource(null, InteractionHand.MAIN_HAND));
        source.setImpactLevel(impactLevel);
        return enemy.attack(source, player, InteractionHand.MAIN_HAND).resultType;
    }

    private int defence() {
        // Defence is the guard's level 5 plus W1_2's defend bonus; if that bonus were 3, defence
        // would be 8.
        return 5 + ((com.zalnevo.tde.item.weapon.TDEWeaponItem) TDEWeaponitems.W1_2.get()).getProperties().getDefendBonus();
    }

    @Test
    void aHitInTheFirstTicksOfTheGuardIsAPerfectGuardAndDealsNoDamage() {
        float health = player.m_21223_();
        assertEquals(SE1_1Animations.BLOCK, patch.getAnimator().getPlayingAnimation());
        // A plain hurt, as an explosion or an animation helper's area damage deals it.
        assertFalse(player.m_6469_(DamageSources.INSTANCE.mobAttack(enemy.getOriginal()), 4));
        assertEquals(SE1_1Animations.BLOCK_PERFECT, patch.getAnimator().getPlayingAnimation());
        assertTrue(patch.getPerfectGuardTime() > 0);
        assertEquals(health, player.m_21223_());
        keys.releaseSkill(TDESkillSlots.TDEGUARD);
    }

    @Test
    void laterHitsPickTheReactionByDefenceMinusImpactAndBreakTheGuardBelowZero() {
        // Ten ticks take the guard past its perfect window, so the hits below get ordinary
        // reactions.
        world.tick(10);
        // A margin of 0 gives BLOCK_3, 1 gives BLOCK_2 and 4 gives BLOCK_1. A margin of -1, one
        // impact above defence, is still reported as BLOCKED but plays BLOCK_BROKEN.
        hit(defence());
        assertEquals(SE1_1Animations.BLOCK_3, patch.getAnimator().getPlayingAnimation());
        hit(defence() - 1);
        assertEquals(SE1_1Animations.BLOCK_2, patch.getAnimator().getPlayingAnimation());
        hit(defence() - 4);
        assertEquals(SE1_1Animations.BLOCK_1, patch.getAnimator().getPlayingAnimation());
        assertEquals(AttackResult.ResultType.BLOCKED, hit(defence() + 1));
        assertEquals(SE1_1Animations.BLOCK_BROKEN, patch.getAnimator().getPlayingAnimation());
        // Once the guard is broken, even an impact of 0 lands as a SUCCESS.
        assertEquals(AttackResult.ResultType.SUCCESS, hit(0));
        keys.releaseSkill(TDESkillSlots.TDEGUARD);
    }

    @Test
    void theGuardPoseComesBackAfterABlockHitWhileTheKeyIsHeldSoTheNextHitIsGuarded() {
        world.tick(10);
        hit(defence());
        // Ticks until BLOCK_3 stops playing, with a cap of 100 so a stuck animation fails the
        // assertion instead of looping forever.
        for (int i = 0; i < 100 && patch.getAnimator().getPlayingAnimation() == SE1_1Animations.BLOCK_3; i++) world.tick(1);
        assertEquals(SE1_1Animations.BLOCK, patch.getAnimator().getPlayingAnimation());
        float health = player.m_21223_();
        hit(0);
        // Unchanged health shows that the restored pose blocked the impact-0 hit.
        assertEquals(health, player.m_21223_());
        keys.releaseSkill(TDESkillSlots.TDEGUARD);
    }

    @Test
    void releasingTheKeyLowersTheGuardSoHitsLandAgain() {
        // The key is released before any hit, so the guard is down for the whole check.
        keys.releaseSkill(TDESkillSlots.TDEGUARD);
        assertEquals(AttackResult.ResultType.SUCCESS, hit(0));
        assertTrue(player.m_21223_() < player.m_21233_());
    }
}
