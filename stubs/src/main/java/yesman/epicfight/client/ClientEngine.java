// Stand-in for Epic Fight's ClientEngine: the client singleton giving the local player's patch and the input engine.
package yesman.epicfight.client;

import net.minecraft.client.Minecraft;
import yesman.epicfight.client.events.engine.ControllEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

public class ClientEngine {
    private static final ClientEngine INSTANCE = new ClientEngine();

    public final ControllEngine controllEngine = new ControllEngine();

    public static ClientEngine getInstance() { return INSTANCE; }

    // The patch of Minecraft's current local player, or null when there is none.
    public LocalPlayerPatch getPlayerPatch() {
        return EpicFightCapabilities.getEntityPatch(Minecraft.m_91087_().f_91074_, LocalPlayerPatch.class);
    }
}
