// Stand-in skeleton for yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch (to be completed).
package yesman.epicfight.world.capabilities.entitypatch.player;

public class ServerPlayerPatch {
}
