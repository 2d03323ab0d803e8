// Stand-in for Epic Fight's HurtEvent: a player patch is being hit; Pre comes before the damage; a canceled Pre's result stands instead of the state's.
package yesman.epicfight.world.entity.eventlistener;

import net.minecraft.world.damagesource.DamageSource;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public abstract class HurtEvent extends PlayerEvent<ServerPlayerPatch> {
    private final DamageSource damageSource;
    private final float amount;

    public HurtEvent(ServerPlayerPatch playerpatch, DamageSource damageSource, float amount, boolean cancelable) {
        super(playerpatch, cancelable);
        this.damageSource = damageSource;
        this.amount = amount;
    }

    public DamageSource getDamageSource() { return damageSource; }
    public float getAmount() { return amount; }

    public static class Pre extends HurtEvent {
        // What the attack resolves to when a listener cancels it (BLOCKED unless set).
        private AttackResult.ResultType result = AttackResult.ResultType.BLOCKED;

        public Pre(ServerPlayerPatch playerpatch, DamageSource damageSource, float amount) {
            super(playerpatch, damageSource, amount, true);
        }

        public AttackResult.ResultType getResult() { return result; }
        public void setResult(AttackResult.ResultType result) { this.result = result; }
    }
}
