/*
 * Checks that PlayerAbilities derives the caps of resources and modifiers from the base abilities
 * and clamps stored values to them. It also checks how set, add and sub keep values within bounds,
 * and that loading from NBT applies the inputs before the values they cap. The mod has to be
 * loaded first, because it registers the cap rules while it is built. The max helper reads
 * getCurrentMax.
 */
package com.zalnevo.tde.capabilitiy.player.ability;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;

/** J6 ability values and dynamic caps. */
class PlayerAbilitiesTest {
    private final PlayerAbilities abilities = new PlayerAbilities();

    @BeforeAll
    static void load() {
        TestWorld.load(); // the mod registers its rules while it is built
    }

    private float max(AbilityType type) {
        return abilities.get(type).getCurrentMax();
    }

    @Test
    void theRulesCapResourcesAndModifiersFromTheBaseAbilities() {
        // These six base values feed every expected cap below, so changing any one of them shifts
        // several of the assertions.
        abilities.get(AbilityType.INTELLIGENCE).set(10);
        abilities.get(AbilityType.ARCANE).set(5);
        abilities.get(AbilityType.VITALITY).set(20);
        abilities.get(AbilityType.STRENGTH).set(50);
        abilities.get(AbilityType.DEXTERITY).set(40);
        abilities.get(AbilityType.STAMINA).set(30);

        assertEquals(140, max(AbilityType.MANA), 1e-4);
        assertEquals(0.1, max(AbilityType.MANA_RECOVERY_SPEED), 1e-4, "0.06 is below the min");
        assertEquals(340, max(AbilityType.ENERGY), 1e-4);
        assertEquals(1.81, max(AbilityType.ENERGY_RECOVERY_SPEED), 1e-4);
        assertEquals(1.26, max(AbilityType.ENERGY_DAMAGE_BOOST), 1e-4);
        assertEquals(0.605, max(AbilityType.ENERGY_DAMAGE_RESISTANCE), 1e-4);
        assertEquals(0.75, max(AbilityType.ENERGY_COST_EFFICIENCY), 1e-4);
        // SOUL's cap stays at 9_999_999 whatever these inputs are.
        assertEquals(9_999_999, max(AbilityType.SOUL));

        // Raising vitality and stamina to 100 pushes the resistance cap down to its floor of 0.1.
        // The value that was set to 1 is pulled down with it, as the next assertion checks.
        abilities.get(AbilityType.VITALITY).set(100);
        abilities.get(AbilityType.STAMINA).set(100);
        abilities.get(AbilityType.ENERGY_DAMAGE_RESISTANCE).set(1);
        assertEquals(0.1, max(AbilityType.ENERGY_DAMAGE_RESISTANCE), 1e-4, "1 - 0.075 - 0.4 - 0.8 is below the min");
        assertEquals(0.1, abilities.get(AbilityType.ENERGY_DAMAGE_RESISTANCE).get(), 1e-4);
    }

    @Test
    void setKeepsBothBoundsAddStopsAtTheCapSubAtTheFloor() {
        // CYCLE starts at 1 and stays within 1 to 5: set(0) gives 1, set(9) gives 5, sub(10) from
        // 5 gives 1, and add(10) gives 5.
        PlayerAttribute cycle = abilities.get(AbilityType.CYCLE);
        assertEquals(1, cycle.get());
        cycle.set(0);
        assertEquals(1, cycle.get());
        cycle.set(9);
        assertEquals(5, cycle.get());
        cycle.sub(10);
        assertEquals(1, cycle.get());
        cycle.add(10);
        assertEquals(5, cycle.get());
    }

    @Test
    void loadingReadsTheInputsBeforeTheValuesTheyCapAndKeepsMissingOnes() {
        // SOUL is set before the load and is missing from the tag, so its 42 survives. Mana at 240
        // is kept only because intelligence 50 is applied first and raises mana's cap.
        abilities.get(AbilityType.SOUL).set(42);
        CompoundTag values = new CompoundTag();
        values.m_128350_("mana", 240);
        values.m_128350_("intelligence", 50);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Abilities", values);

        abilities.loadFromNBT(tag);
        assertEquals(240, abilities.get(AbilityType.MANA).get());
        assertEquals(42, abilities.get(AbilityType.SOUL).get());
    }
}
