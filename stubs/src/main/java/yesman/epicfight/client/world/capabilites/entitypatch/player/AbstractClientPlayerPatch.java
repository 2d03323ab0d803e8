// Stand-in for Epic Fight's AbstractClientPlayerPatch: the patch of a player seen on the client.
package yesman.epicfight.client.world.capabilites.entitypatch.player;

import net.minecraft.client.player.AbstractClientPlayer;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class AbstractClientPlayerPatch<T extends AbstractClientPlayer> extends PlayerPatch<T> {
}
