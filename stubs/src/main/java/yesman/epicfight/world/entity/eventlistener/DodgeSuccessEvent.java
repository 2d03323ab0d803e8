// Stand-in for Epic Fight's DodgeSuccessEvent: an attack on a player patch missed because its state let it through.
package yesman.epicfight.world.entity.eventlistener;

import net.minecraft.world.damagesource.DamageSource;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class DodgeSuccessEvent extends PlayerEvent<ServerPlayerPatch> {
    private final DamageSource damageSource;

    public DodgeSuccessEvent(ServerPlayerPatch playerpatch, DamageSource damageSource) {
        super(playerpatch, false);
        this.damageSource = damageSource;
    }

    public DamageSource getDamageSource() { return damageSource; }
}
