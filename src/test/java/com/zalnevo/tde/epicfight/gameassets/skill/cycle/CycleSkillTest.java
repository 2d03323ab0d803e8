/*
 * Checks the cycle ring by filling the five CYCLE slots and reading the CYCLE ability, which names
 * the active slot from 1 to 5. An empty active slot holds the ring for about a hundred ticks
 * before passing it on, and only the active slot answers a key press. A used skill moves the ring
 * on, with 5 wrapping to 1. A skill the player fails warns that player and puts its slot on
 * cooldown, and putting the active skill's weapon away moves the ring within one tick.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.cycle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1.CS1Animations;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.epicfight.skill.registry.CycleSkills;
import com.zalnevo.tde.item.TDEWeaponitems;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/** The cycle ring: five CYCLE slots, the CYCLE ability naming the active one. */
class CycleSkillTest {
    final TestWorld world = new TestWorld();
    final ServerPlayer player = world.player(0.5, 0.5);
    final TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);

    /**
     * Each test starts with W1_3 in the off hand and an empty main hand. CS1_5 accepts this setup,
     * while CS1_1 does not, which the warning test depends on.
     */
    CycleSkillTest() {
        player.m_6853_(true);
        TDEAbilityUtils.setAbility(AbilityType.STRENGTH, player, 10);
        TDEAbilityUtils.setAbility(AbilityType.DEXTERITY, player, 10);
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(TDEWeaponitems.W1_3.get()));
    }

    /**
     * Slots are filled in order starting at CYCLE_1, and passing fewer than five skills throws
     * ArrayIndexOutOfBoundsException.
     */
    private void ring(Skill... skills) {
        TDESkillSlots[] slots = {TDESkillSlots.CYCLE_1, TDESkillSlots.CYCLE_2, TDESkillSlots.CYCLE_3, TDESkillSlots.CYCLE_4, TDESkillSlots.CYCLE_5};
        for (int i = 0; i < 5; i++) patch.getSkill(slots[i]).setSkill(skills[i]);
    }

    private float cycle() {
        return TDEAbilityUtils.getAbility(AbilityType.CYCLE, player);
    }

    @Test
    void anEmptySlotHoldsTheRingForAHundredTicksThenPassesItOn() {
        ring(CycleSkills.EMPTY1, CycleSkills.CS1_5, CycleSkills.EMPTY3, CycleSkills.EMPTY4, CycleSkills.EMPTY5);
        // The hand-off must fall between tick 100 and tick 102: the ring is still on slot 1 after
        // 99 ticks and on slot 2 after 102.
        world.tick(99);
        assertEquals(1, cycle());
        world.tick(3);
        assertEquals(2, cycle());
    }

    @Test
    void aPressUsesOnlyTheActiveSlotAndTheRingWrapsFromFiveToOne() {
        ring(CycleSkills.EMPTY1, CycleSkills.EMPTY2, CycleSkills.EMPTY3, CycleSkills.EMPTY4, CycleSkills.CS1_5);
        world.tick(1);
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.CYCLE_5);
        // With the ring on slot 1, a press on CYCLE_5 must not start CS1_5.
        assertNotEquals(CS1Animations.CS1_5, patch.getAnimator().getPlayingAnimation());
        // Setting CYCLE to 5 by hand makes slot 5 active, and one tick passes before the press,
        // just as before the first attempt.
        TDEAbilityUtils.setAbility(AbilityType.CYCLE, player, 5);
        world.tick(1);
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.CYCLE_5);
        assertEquals(CS1Animations.CS1_5, patch.getAnimator().getPlayingAnimation());
        assertEquals(1, cycle());
    }

    @Test
    void enteringASlotThePlayerFailsWarnsThatPlayerAndCoolsTheSlotDownSoAPressDoesNothing() {
        // The overlay count is read before anything runs, so the check below can show that the
        // warning added nothing to this client's overlay.
        int shown = Minecraft.m_91087_().f_91065_.overlayMessages.size();
        ring(CycleSkills.CS1_1, CycleSkills.EMPTY2, CycleSkills.EMPTY3, CycleSkills.EMPTY4, CycleSkills.EMPTY5);
        world.tick(1);
        // The warning must be the first entry in the server player's messages list.
        assertEquals(Component.m_237115_("gui.tde.cycle.warn_1").getString(), player.messages.get(0).text().getString());
        assertEquals(shown, Minecraft.m_91087_().f_91065_.overlayMessages.size());
        // A cooldown still above 90 after one tick keeps the slot shut through the press below.
        assertTrue(patch.getSkill(TDESkillSlots.CYCLE_1).getDataManager().getDataValue(TDEDatakeys.CYCLE_COOLDOWN.get()) > 90);
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.CYCLE_1);
        assertEquals(TDELivingAnimations.TDE_IDLE, patch.getAnimator().getPlayingAnimation());
    }

    @Test
    void theRingMovesOnOnceTheActiveSkillsWeaponIsPutAway() {
        ring(CycleSkills.CS1_5, CycleSkills.EMPTY2, CycleSkills.EMPTY3, CycleSkills.EMPTY4, CycleSkills.EMPTY5);
        // Two ticks let the ring enter CS1_5 in slot 1, and the held W1_3 keeps it there.
        world.tick(2);
        assertEquals(1, cycle());
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        world.tick(1);
        assertEquals(2, cycle());
    }
}
