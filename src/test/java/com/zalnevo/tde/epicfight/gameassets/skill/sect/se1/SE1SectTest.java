/*
 * Plays the three SE1 sects on a test world. Each test sets a sect and its weapons, presses keys
 * through the client control engine, and checks the animation that plays, the damage an enemy
 * takes and the attack attribute. The constructor gives each test a grounded player with 80 energy
 * and four abilities at 12; BasicSectTest sees SE1_1 refused without them. press sets up and
 * presses once, and pressUntilTheNext keeps pressing each tick to find the follow-up attack.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.sect.se1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Entity;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_1.SE1_1Animations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_2.SE1_2Animations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_3.SE1_3Animations;
import com.zalnevo.tde.epicfight.gameassets.skill.charge.BasicChargedAttack;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.epicfight.skill.registry.ChargedBasicAttacks;
import com.zalnevo.tde.epicfight.skill.registry.SectSkills;
import com.zalnevo.tde.item.TDEWeaponitems;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.events.engine.ControllEngine;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/** The three SE1 sects: each, with its weapons and abilities, attacks through the SECT slot. */
class SE1SectTest {
    final TestWorld world = new TestWorld();
    /**
     * At (0.5, 0.5) the player stands on a block centre, so the enemy spawned at (0.5, 1.5) is
     * exactly one block away along z.
     */
    final ServerPlayer player = world.player(0.5, 0.5);
    final TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);

    SE1SectTest() {
        player.m_6853_(true);
        TDEAbilityUtils.setAbility(AbilityType.ENERGY, player, 80);
        for (AbilityType type : new AbilityType[] {AbilityType.STRENGTH, AbilityType.DEXTERITY, AbilityType.STAMINA, AbilityType.VITALITY}) {
            TDEAbilityUtils.setAbility(type, player, 12);
        }
    }

    /**
     * Sets the sect and hands, presses once and returns the animation playing straight after, with
     * no tick. A null off item leaves the off hand untouched, so an earlier off-hand weapon stays
     * in place.
     */
    private Object press(Skill sect, Item main, Item off) {
        patch.getSkill(TDESkillSlots.SECT).setSkill(sect);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(main));
        if (off != null) player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(off));
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.SECT);
        return patch.getAnimator().getPlayingAnimation();
    }

    @Test
    void se1_1GreatswordAttackDealsTheHeldWeaponsDamageToTheEnemyInFrontUntilItIsPutAway() {
        E1_1Entity enemy = world.spawn(TDEEntities.E1_1.get(), 0.5, 1.5);
        // Untargeted, its AI neither moves it nor starts a skill: it stands where the swing reaches.
        enemy.f_21346_.getAvailableGoals().stream().map(WrappedGoal::m_26015_).toList().forEach(enemy.f_21346_::m_25363_);
        // Health is read before the press so that the loss over the next 40 ticks can be compared
        // with one hit.
        float health = enemy.m_21223_();
        assertEquals(SE1_1Animations.ATK_1, press(SectSkills.SE1_1, TDEWeaponitems.W1_2.get(), null));
        world.tick(40);
        // The bare hand's 1 plus w1_2's 12, times ATK_1's 1.2.
        assertEquals((1 + 12) * 1.2F, health - enemy.m_21223_(), 1.0E-3);
        // After this inventory field is set to 1 and a tick passes, the attribute that carries a
        // weapon's damage in TDEWeaponItemTest is back at 1.0. That is the bare-hand part of the
        // sum above, so w1_2's 12 no longer counts.
        player.m_150109_().f_35977_ = 1;
        world.tick(1);
        assertEquals(1.0, player.m_21133_(Attributes.f_22281_));
    }

    /** The sect key pressed each tick until the playing attack gives way: what plays next. */
    private Object pressUntilTheNext() {
        Object first = patch.getAnimator().getPlayingAnimation();
        // The loop runs at most 60 ticks and presses after each one, so combo input is given
        // throughout the current attack. It stops on the first tick another animation plays.
        for (int i = 0; i < 60 && patch.getAnimator().getPlayingAnimation() == first; i++) {
            world.tick(1);
            ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.SECT);
        }
        return patch.getAnimator().getPlayingAnimation();
    }

    @Test
    void se1_1ComboGoesOnToItsSecondAttackAfterTheOpenerAndAfterTheRunAttack() {
        assertEquals(SE1_1Animations.ATK_1, press(SectSkills.SE1_1, TDEWeaponitems.W1_2.get(), null));
        assertEquals(SE1_1Animations.ATK_2, pressUntilTheNext());
        // 80 ticks pass before the sprinting press, which then opens with RUN_ATK instead of
        // continuing from ATK_2.
        world.tick(80);
        // With this set to true, the next press opens with RUN_ATK, and its follow-up is ATK_2, so
        // ATK_1 is skipped after a run attack too.
        player.m_6858_(true);
        assertEquals(SE1_1Animations.RUN_ATK, press(SectSkills.SE1_1, TDEWeaponitems.W1_2.get(), null));
        assertEquals(SE1_1Animations.ATK_2, pressUntilTheNext());
    }

    @Test
    void se1_2DualWieldWhileSprintingOpensWithTheRunAttackAndThenSkipsTheOpener() {
        player.m_6858_(true);
        // W1_1 in the main hand and W1_3 in the off hand form the dual-wield setup; sprinting, the
        // first press gives RUN_ATK.
        assertEquals(SE1_2Animations.RUN_ATK, press(SectSkills.SE1_2, TDEWeaponitems.W1_1.get(), TDEWeaponitems.W1_3.get()));
        assertEquals(SE1_2Animations.ATK_2, pressUntilTheNext());
    }

    @Test
    void se1_3SpearAndShieldAttack() {
        // W1_5 main and W1_6 off; a single press starts ATK_1.
        assertEquals(SE1_3Animations.ATK_1, press(SectSkills.SE1_3, TDEWeaponitems.W1_5.get(), TDEWeaponitems.W1_6.get()));
    }

    @Test
    void se1_3FullChargeRunsOnPastItsStrikeIntoItsRecovery() {
        patch.getSkill(TDESkillSlots.SECT).setSkill(SectSkills.SE1_3);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TDEWeaponitems.W1_5.get()));
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(TDEWeaponitems.W1_6.get()));
        // The charged attack needs its own skill in the CHARGED_ATTACK slot, besides the sect and
        // the two weapons set above.
        patch.getSkill(TDESkillSlots.CHARGED_ATTACK).setSkill(ChargedBasicAttacks.CHARGED_ATTACK);
        ControllEngine keys = ClientEngine.getInstance().controllEngine;
        // The release comes first, so the press after it starts the hold from an unpressed key.
        keys.releaseSkill(TDESkillSlots.CHARGED_ATTACK);
        keys.pressSkill(TDESkillSlots.CHARGED_ATTACK);
        // Holding five ticks past MAX_CHARGING_TICKS means the charge is full at release, and
        // FULL_CHARGE_ATK plays at once.
        world.tick(BasicChargedAttack.MAX_CHARGING_TICKS + 5);
        keys.releaseSkill(TDESkillSlots.CHARGED_ATTACK);
        assertEquals(SE1_3Animations.FULL_CHARGE_ATK, patch.getAnimator().getPlayingAnimation());
        // 17 ticks later the same animation must still be playing; the assertion message names the
        // frame it must not stop at.
        world.tick(17);
        assertEquals(SE1_3Animations.FULL_CHARGE_ATK, patch.getAnimator().getPlayingAnimation(), "not cut at frame 45");
    }
}
