/*
 * Runs each CS1 cycle skill from slot 1, with EMPTY2 in slot 2, so whenever the ring moves on,
 * CYCLE reads 2. equip sets both hands and the skill; use ticks once, presses the slot's key and
 * returns the playing animation. Each case checks the animation, the effect left in the world and
 * the move to slot 2. CS1_6 and CS1_7 act on ticks without any press, and CS1_3 and CS1_8 are
 * passed over when MANA falls short.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Entity;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.entity.skill.se_1.SoulFireBallEntity;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.epicfight.skill.registry.CycleSkills;
import com.zalnevo.tde.epicfight.skill.registry.DodgeSkills;
import com.zalnevo.tde.epicfight.skill.registry.GuardSkills;
import com.zalnevo.tde.item.TDEWeaponitems;
import com.zalnevo.tde.particle.TDEParticles;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/** Each CS1 skill in the active cycle slot: what its use (or its tick) does, then the ring moves on. */
class CS1SkillTest {
    final TestWorld world = new TestWorld();
    final ServerPlayer player = world.player(0.5, 0.5);
    final TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);

    /**
     * All seven abilities start at 20, and each test that needs MANA sets it for itself.
     */
    CS1SkillTest() {
        player.m_6853_(true);
        for (AbilityType type : new AbilityType[] {AbilityType.STRENGTH, AbilityType.DEXTERITY, AbilityType.STAMINA,
                AbilityType.VITALITY, AbilityType.INTELLIGENCE, AbilityType.ARCANE, AbilityType.ENERGY}) {
            TDEAbilityUtils.setAbility(type, player, 20);
        }
        patch.getSkill(TDESkillSlots.CYCLE_2).setSkill(CycleSkills.EMPTY2);
    }

    /** Holds the weapons, puts the skill in the active slot 1 and lets the ring enter it. */
    private void equip(Skill skill, Item main, Item off) {
        player.m_21008_(InteractionHand.MAIN_HAND, main == null ? ItemStack.f_41583_ : new ItemStack(main));
        player.m_21008_(InteractionHand.OFF_HAND, off == null ? ItemStack.f_41583_ : new ItemStack(off));
        patch.getSkill(TDESkillSlots.CYCLE_1).setSkill(skill);
    }

    private Object use() {
        // The tick before the press lets the ring enter slot 1.
        world.tick(1);
        ClientEngine.getInstance().controllEngine.pressSkill(TDESkillSlots.CYCLE_1);
        return patch.getAnimator().getPlayingAnimation();
    }

    private float cycle() {
        return TDEAbilityUtils.getAbility(AbilityType.CYCLE, player);
    }

    @Test
    void cs1_1StrikesAndAfterAPerfectDodgeStrikesWithItsSecondForm() {
        equip(CycleSkills.CS1_1, TDEWeaponitems.W1_1.get(), TDEWeaponitems.W1_3.get());
        assertEquals(CS1Animations.CS1_1, use());
        assertEquals(2, cycle());
        // CYCLE is put back to 1 so the same slot is active again for the second form.
        TDEAbilityUtils.setAbility(AbilityType.CYCLE, player, 1);
        patch.getSkill(SkillSlots.DODGE).setSkill(DodgeSkills.BASICDODGE);
        // Sixty ticks let the first strike finish, and then the perfect-dodge window is opened by
        // hand for 20 ticks.
        world.tick(60);
        patch.getSkill(SkillSlots.DODGE).getDataManager().setData(TDEDatakeys.PERFECT_DODGE_TIME.get(), 20);
        assertEquals(CS1Animations.CS1_1B, use());
    }

    @Test
    void cs1_2ShieldStrikeTakesItsSecondFormAfterAPerfectGuard() {
        equip(CycleSkills.CS1_2, null, TDEWeaponitems.W1_6.get());
        patch.getSkill(TDESkillSlots.TDEGUARD).setSkill(GuardSkills.BASICGUARD);
        // The perfect-guard window is opened directly through the guard skill's data instead of by
        // a real guard.
        patch.getSkill(TDESkillSlots.TDEGUARD).getDataManager().setData(TDEDatakeys.PERFECT_GUARD_TIME.get(), 20);
        assertEquals(CS1Animations.CS1_2B, use());
        assertEquals(2, cycle());
    }

    @Test
    void cs1_3SpendsFiftyManaAndPutsOutTheSoulRidersAtItsStrike() {
        TDEAbilityUtils.setAbility(AbilityType.MANA, player, 60);
        E1_3Entity rider = world.spawn(TDEEntities.E1_3.get(), 6.5, 0.5);
        // The goals are copied to a list before removal, because removing them while streaming the
        // live set would modify it during iteration.
        rider.f_21346_.getAvailableGoals().stream().map(WrappedGoal::m_26015_).toList().forEach(rider.f_21346_::m_25363_);
        rider.setIsFire(true);
        equip(CycleSkills.CS1_3, null, null);
        assertEquals(CS1Animations.CS1_3, use());
        world.tick(5);
        assertTrue(rider.isFire(), "not before frame 20");
        // The second five ticks carry the strike past the frame that puts the fire out.
        world.tick(5);
        assertFalse(rider.isFire());
        // Spending 50 of the 60 mana leaves 10, which is under 15.
        assertTrue(TDEAbilityUtils.getAbility(AbilityType.MANA, player) < 15);
        assertEquals(2, cycle());
    }

    @Test
    void cs1_3AndCs1_8ArePassedOverWithoutTheirMana() {
        // 49 mana is one short of CS1_3's 50, so within two ticks the ring skips to slot 2 without
        // any press.
        TDEAbilityUtils.setAbility(AbilityType.MANA, player, 49);
        equip(CycleSkills.CS1_3, null, null);
        world.tick(2);
        assertEquals(2, cycle());
        TDEAbilityUtils.setAbility(AbilityType.CYCLE, player, 1);
        // 79 mana is still not enough for CS1_8, which is given 90 in its own check below.
        TDEAbilityUtils.setAbility(AbilityType.MANA, player, 79);
        patch.getSkill(TDESkillSlots.CYCLE_1).setSkill(CycleSkills.CS1_8);
        world.tick(2);
        assertEquals(2, cycle());
    }

    @Test
    void cs1_4CastsWithFiftyMana() {
        // Exactly 50 mana is enough to cast, so the mana limit itself passes.
        TDEAbilityUtils.setAbility(AbilityType.MANA, player, 50);
        equip(CycleSkills.CS1_4, null, null);
        assertEquals(CS1Animations.CS1_4, use());
        assertEquals(2, cycle());
    }

    @Test
    void cs1_5StrikesWithTheOffHandHatchet() {
        equip(CycleSkills.CS1_5, null, TDEWeaponitems.W1_3.get());
        assertEquals(CS1Animations.CS1_5, use());
        assertEquals(2, cycle());
    }

    @Test
    void cs1_6SplitsTheGroundByItselfOnceAPerfectGuardIsOpen() {
        equip(CycleSkills.CS1_6, null, null);
        // Without an open perfect guard, CS1_6 waits, and after three ticks the ring is still on
        // slot 1.
        world.tick(3);
        assertEquals(1, cycle());
        // The particle count is marked here so only particles sent after the guard opens are
        // searched.
        int sent = world.level.sentParticles.size();
        patch.getSkill(TDESkillSlots.TDEGUARD).setSkill(GuardSkills.BASICGUARD);
        patch.getSkill(TDESkillSlots.TDEGUARD).getDataManager().setData(TDEDatakeys.PERFECT_GUARD_TIME.get(), 20);
        world.tick(1);
        assertEquals(2, cycle());
        assertTrue(world.level.sentParticles.subList(sent, world.level.sentParticles.size()).stream().anyMatch(p -> p.type() == EpicFightParticles.HIT_BLUNT.get()));
    }

    @Test
    void cs1_7HealsFifteenPercentByItselfAndLeavesAnAfterImage() {
        player.m_21153_(2.0F);
        equip(CycleSkills.CS1_7, null, null);
        world.tick(1);
        // Healing adds 0.15 times player.m_21233_() to the 2 set above; if that returned 20,
        // health would read 2 + 3 = 5.
        assertEquals(2.0F + player.m_21233_() * 0.15F, player.m_21223_(), 1.0E-4F);
        assertEquals(2, cycle());
        assertTrue(world.level.sentParticles.stream().anyMatch(p -> p.type() == TDEParticles.TDE_SCALE_ENTITY_AFTER_IMAGE.get()));
    }

    @Test
    void cs1_8SendsSoulFireBallsFromTheChest() {
        TDEAbilityUtils.setAbility(AbilityType.MANA, player, 90);
        equip(CycleSkills.CS1_8, null, null);
        assertEquals(CS1Animations.CS1_8, use());
        world.tick(60);
        // After 60 ticks at least one SoulFireBallEntity must be found in the area searched around
        // the player.
        assertFalse(world.level.m_45976_(SoulFireBallEntity.class, player.m_20191_().m_82400_(20)).isEmpty());
        assertEquals(2, cycle());
    }
}
