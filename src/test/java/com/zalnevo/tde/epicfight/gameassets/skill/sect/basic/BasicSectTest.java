/*
 * Drives the basic sect through its SECT key on a test world and checks the result in the
 * animator, the slot's skill data and the messages sent to the player. The constructor gives each
 * test a grounded player with 50 energy and BASICSECT in the SECT slot. Each test presses the key
 * through the client control engine and ticks the world. It then reads the playing animation and
 * the COMBO_COUNTER and BASIC_ATTACK_ACTIVATE values.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.sect.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.dodge.DodgeAnimations;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.epicfight.skill.registry.SectSkills;
import com.zalnevo.tde.item.TDEWeaponitems;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.skill.SkillDataKeys;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

class BasicSectTest {
    /**
     * JUnit 5 builds a new instance for each test method by default, so every test starts with its
     * own world, player and patch.
     */
    final TestWorld world = new TestWorld();
    final ServerPlayer player = world.player(0, 0);
    final TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);

    BasicSectTest() {
        // Passing true keeps the player grounded for the sect key; anAirbornePlayerCannotAttack
        // passes false, and there the press is refused.
        player.m_6853_(true);
        // 50 is well above 5, the value at which aPressWithEnergyOfFiveOrLessIsIgnored sees a
        // press ignored.
        TDEAbilityUtils.setAbility(AbilityType.ENERGY, player, 50);
        patch.getSkill(TDESkillSlots.SECT).setSkill(SectSkills.BASICSECT);
    }

    /**
     * Presses once and returns the animation playing right after the press, before any tick. The
     * ten ticks that follow are the spacing between presses in the combo test, where each press
     * yields the next fist.
     */
    private Object press() {
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.SECT);
        Object playing = patch.getAnimator().getPlayingAnimation();
        world.tick(10);
        return playing;
    }

    /**
     * Reads the SECT slot's COMBO_COUNTER; 0 means no combo is running, as after a refused press
     * or an expired combo.
     */
    private int combo() {
        return patch.getSkill(TDESkillSlots.SECT).getDataManager().getDataValue(SkillDataKeys.COMBO_COUNTER.get());
    }

    @Test
    void eachPressPlaysTheNextFistAndAfterTheFirstRoundTheOpenerIsSkipped() {
        List<Object> played = new ArrayList<>();
        // Five presses, ten ticks apart, give FIST_1, 2, 3 and then 2, 3: after the third fist the
        // sequence returns to the second, not to the opener.
        for (int i = 0; i < 5; i++) played.add(press());
        assertEquals(List.of(BasicSectAnimations.FIST_1, BasicSectAnimations.FIST_2, BasicSectAnimations.FIST_3,
                BasicSectAnimations.FIST_2, BasicSectAnimations.FIST_3), played);
    }

    @Test
    void theAttackIsFlaggedActiveUntilItsAnimationEnds() {
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.SECT);
        // Read with no tick after the press, so the flag must be set when the attack starts; 60
        // ticks later the animation is over and the flag is cleared.
        assertTrue(patch.getSkill(TDESkillSlots.SECT).getDataManager().getDataValue(SkillDataKeys.BASIC_ATTACK_ACTIVATE.get()));
        world.tick(60);
        assertFalse(patch.getSkill(TDESkillSlots.SECT).getDataManager().getDataValue(SkillDataKeys.BASIC_ATTACK_ACTIVATE.get()));
    }

    @Test
    void aPressWithEnergyOfFiveOrLessIsIgnored() {
        // 5 is the largest refused value, so this press must leave idle playing, the combo at 0
        // and no message.
        TDEAbilityUtils.setAbility(AbilityType.ENERGY, player, 5);
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.SECT);
        assertEquals(TDELivingAnimations.TDE_IDLE, patch.getAnimator().getPlayingAnimation());
        assertEquals(0, combo());
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void aWeaponOutsideTheSectIsRefusedWithTheWeaponWarningAndUnmetAbilitiesWithTheAbilityWarning() {
        // W1_1 does not belong to the basic sect, so the press returns idle and the first message
        // is the warn_1 text.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TDEWeaponitems.W1_1.get()));
        assertEquals(TDELivingAnimations.TDE_IDLE, press());
        assertEquals(Component.m_237115_("gui.tde.sect.warn_1").getString(), player.messages.get(0).text().getString());

        // SE1SectTest plays this sect with W1_2 after raising four abilities to 12; here they keep
        // their defaults, so the press is refused with warn_2 as the second message and the combo
        // stays 0.
        patch.getSkill(TDESkillSlots.SECT).setSkill(SectSkills.SE1_1);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TDEWeaponitems.W1_2.get()));
        press();
        assertEquals(0, combo());
        assertEquals(Component.m_237115_("gui.tde.sect.warn_2").getString(), player.messages.get(1).text().getString());
    }

    @Test
    void theComboExpiresAfterSixteenTicksInWhichAnAttackIsAllowed() {
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.SECT);
        // Ticks one at a time, at most 60, until the entity state allows a basic attack again; the
        // expiry window is counted from there.
        for (int i = 0; i < 60 && !patch.getEntityState().canBasicAttack(); i++) world.tick(1);
        world.tick(15);
        assertEquals(1, combo());
        // After 15 ticks in the window the combo is still 1; this 16th tick clears it, and the
        // next press starts over at FIST_1.
        world.tick(1);
        assertEquals(0, combo());
        assertEquals(BasicSectAnimations.FIST_1, press());
    }

    @Test
    void anotherActionAnimationResetsTheCombo() {
        press();
        press();
        // Two presses put the combo at 2; starting a dodge through the patch drops it to 0 with no
        // tick in between.
        patch.playAnimationSynchronized(DodgeAnimations.BASICDODGE_B, 0.0F);
        assertEquals(0, combo());
    }

    @Test
    void anAirbornePlayerCannotAttack() {
        player.m_6853_(false);
        // pressSkill reports whether the press was taken; with the player not grounded it returns
        // false.
        assertFalse(ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.SECT));
    }
}
