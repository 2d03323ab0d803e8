// Stand-in skeleton for yesman.epicfight.client.world.capabilites.entitypatch.player.AbstractClientPlayerPatch (to be completed).
package yesman.epicfight.client.world.capabilites.entitypatch.player;

public class AbstractClientPlayerPatch {
}
