// Stand-in skeleton for yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch (to be completed).
package yesman.epicfight.world.capabilities.entitypatch.player;

public class PlayerPatch {
}
