/*
 * Sends ClientAbilitySyncPacket through NetworkHandler.sendToServer for a player in a fresh
 * TestWorld and reads the results back with TDEAbilityUtils. The single test makes three sends in
 * a row on shared state, so what each step expects depends on the soul and ability values left by
 * the steps before it.
 */
package com.zalnevo.tde.network.client;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.util.TDEAbilityUtils;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/** J4/J6 abilities sent by the client. */
class ClientAbilitySyncPacketTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer player = world.player(0.5, 0.5);

    /**
     * Puts the two values into a compound under the ids exactly as given and nests that compound
     * under "Abilities" in the tag the packet carries.
     */
    private void send(String id1, float value1, String id2, float value2) {
        CompoundTag values = new CompoundTag();
        values.m_128350_(id1, value1);
        values.m_128350_(id2, value2);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Abilities", values);
        NetworkHandler.sendToServer(new ClientAbilitySyncPacket(tag));
    }

    @Test
    void theServerTakesLowerValuesAndOnlyLevelUpsItCanChargeSoulsFor() {
        TDEAbilityUtils.setAbility(AbilityType.SOUL, player, 1000);
        TDEAbilityUtils.setAbility(AbilityType.ENERGY, player, 80);

        // Energy falls from 80 to 30, a lower value that is accepted, while mana's 999 is a raise
        // that is not a level-up, so mana stays at 0.
        send("energy", 30, "mana", 999);
        assertEquals(30, TDEAbilityUtils.getAbility(AbilityType.ENERGY, player));
        assertEquals(0, TDEAbilityUtils.getAbility(AbilityType.MANA, player), "a raise that is no level-up");

        send("Vitality", 2, "soul", 9_999_999);
        assertEquals(2, TDEAbilityUtils.getAbility(AbilityType.VITALITY, player));
        // 1000 - 100 - 104 = 796: raising vitality from 0 to 2 pays 100 for level 0 and 104 for
        // level 1, and the 9,999,999 souls that were sent are not applied.
        assertEquals(1000 - 100 - 104, TDEAbilityUtils.getAbility(AbilityType.SOUL, player), "levels 0 and 1 paid, the sent souls unused");

        send("Vitality", 20, "soul", 796);
        // With 796 souls left, the request for levels 2 to 19 changes nothing: vitality stays at 2
        // and souls stay at 796.
        assertEquals(2, TDEAbilityUtils.getAbility(AbilityType.VITALITY, player), "18 levels cost more than 796 souls");
        assertEquals(796, TDEAbilityUtils.getAbility(AbilityType.SOUL, player));
    }
}
