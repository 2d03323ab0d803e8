// Stand-in for Epic Fight's BasicAttackEvent: a basic attack is about to run; cancel to stop it.
package yesman.epicfight.world.entity.eventlistener;

import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class BasicAttackEvent extends PlayerEvent<ServerPlayerPatch> {
    public BasicAttackEvent(ServerPlayerPatch playerpatch) {
        super(playerpatch, true);
    }
}
