/*
 * Checks SkillInfo.validatePlayerWeapons against chosen hand contents. Weight limits come first: a
 * second item in the off hand can push SE1_1 past its limit. Weapon-type sets come second: a
 * skill's set rejects other types and the empty hand.
 */
package com.zalnevo.tde.epicfight.gameassets.skill;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.epicfight.skill.registry.CycleSkills;
import com.zalnevo.tde.epicfight.skill.registry.SectSkills;
import com.zalnevo.tde.item.TDEWeaponitems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The equip rules every sect and cycle skill checks: weight of both hands, then the weapon types. */
class SkillInfoTest {
    final TestWorld world = new TestWorld();
    final ServerPlayer player = world.player(0, 0);

    /**
     * Both hands are overwritten on each call, with null becoming the empty stack, so nothing from
     * an earlier call carries over. The skill is passed as Object and cast, so anything that is
     * not a SkillInfo throws ClassCastException.
     */
    private boolean holds(Object skill, Item main, Item off) {
        player.m_21008_(InteractionHand.MAIN_HAND, main == null ? ItemStack.f_41583_ : new ItemStack(main));
        player.m_21008_(InteractionHand.OFF_HAND, off == null ? ItemStack.f_41583_ : new ItemStack(off));
        return ((SkillInfo) skill).validatePlayerWeapons(player);
    }

    @Test
    void theWeightLimitIsInclusiveAndAnyOtherItemWeighsHalfAndCountsAsAnEmptyHand() {
        assertTrue(holds(SectSkills.SE1_1, TDEWeaponitems.W1_2.get(), null));
        assertFalse(holds(SectSkills.SE1_1, TDEWeaponitems.W1_2.get(), Items.f_42418_));
        assertTrue(holds(SectSkills.BASICSECT, Items.f_42418_, Items.f_42418_));
    }

    @Test
    void aTypeSetRejectsOtherTypesAndTheEmptyHandWhileNoSetAllowsAnything() {
        assertFalse(holds(SectSkills.SE1_3, TDEWeaponitems.W1_5.get(), null));
        assertFalse(holds(SectSkills.SE1_3, TDEWeaponitems.W1_1.get(), TDEWeaponitems.W1_6.get()));
        // CS1_3 accepts W1_2 together with W1_6, the case of a skill with no type set.
        assertTrue(holds(CycleSkills.CS1_3, TDEWeaponitems.W1_2.get(), TDEWeaponitems.W1_6.get()));
    }
}
