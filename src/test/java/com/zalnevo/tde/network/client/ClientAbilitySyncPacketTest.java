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

    @Test
    void theServerSetsTheSentAbilitiesWithinTheirCaps() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 0.5);
        TDEAbilityUtils.setAbility(AbilityType.SOUL, player, 500);
        CompoundTag values = new CompoundTag();
        values.m_128350_("Vitality", 7);
        values.m_128350_("mana", 999);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Abilities", values);

        NetworkHandler.sendToServer(new ClientAbilitySyncPacket(tag));

        assertEquals(7, TDEAbilityUtils.getAbility(AbilityType.VITALITY, player));
        assertEquals(100, TDEAbilityUtils.getAbility(AbilityType.MANA, player));
        assertEquals(500, TDEAbilityUtils.getAbility(AbilityType.SOUL, player));
    }
}
