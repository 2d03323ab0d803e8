// Stand-in skeleton for yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch (to be completed).
package yesman.epicfight.client.world.capabilites.entitypatch.player;

public class LocalPlayerPatch {
}
