package com.zalnevo.tde.util;

import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.capabilitiy.player.ability.PlayerAbilities;
import com.zalnevo.tde.capabilitiy.player.ability.PlayerAttribute;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.server.AbilitySyncPacket;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Reads and changes a player's abilities. Bounds are those of PlayerAttribute (the type's min and
 * AbilityConfig's current max). A change made on the server is sent to the owning client.
 */
public class TDEAbilityUtils {

    /**
     * Returns the type's min when the player has no abilities attached.
     */
    public static float getAbility(AbilityType type, Player player) {
        float[] value = {type.min};
        player.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).ifPresent(abilities -> value[0] = abilities.get(type).get());
        return value[0];
    }

    public static void setAbility(AbilityType type, Player player, float value) {
        change(player, abilities -> abilities.get(type).set(value));
    }

    /**
     * Only the max is checked; a negative amount can go below the min.
     */
    public static void addAbility(AbilityType type, Player player, float amount) {
        change(player, abilities -> abilities.get(type).add(amount));
    }

    public static void subAbility(AbilityType type, Player player, float amount) {
        change(player, abilities -> abilities.get(type).sub(amount));
    }

    private static void change(Player player, Consumer<PlayerAbilities> action) {
        player.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).ifPresent(abilities -> {
            action.accept(abilities);
            // Lowering an input (e.g. STAMINA) lowers other caps, so every value is pulled back
            // under its current cap.
            abilities.attributes.values().forEach(PlayerAttribute::refreshMax);
            if (player instanceof ServerPlayer serverPlayer) {
                NetworkHandler.sendToClient(new AbilitySyncPacket(abilities.saveToNBT(new CompoundTag())), serverPlayer);
            }
        });
    }
}
