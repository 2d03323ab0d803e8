/*
 * Holds the Forge capability handles for a player's ability stats and unlocked-campfire data, and
 * registers both data classes when Forge fires its capability registration event.
 */
package com.zalnevo.tde.capabilitiy.player;

import com.zalnevo.tde.capabilitiy.player.ability.PlayerAbilities;
import com.zalnevo.tde.capabilitiy.player.campfiredata.PlayerCampfireData;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;

public class TDEPlayerCapabilities {
    public static final Capability<PlayerAbilities> PLAYER_ABILITIES =
            CapabilityManager.get(new CapabilityToken<>() {});
    public static final Capability<PlayerCampfireData> PLAYER_CAMPFIRE_DATA =
            CapabilityManager.get(new CapabilityToken<>() {});

    /**
     * This must be hooked to the RegisterCapabilitiesEvent so that both handles above are
     * registered before any provider attaches them.
     */
    public static void register(RegisterCapabilitiesEvent event) {
        event.register(PlayerAbilities.class);
        event.register(PlayerCampfireData.class);
    }
}
