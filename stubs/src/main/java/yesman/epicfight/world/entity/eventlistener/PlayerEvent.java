// Stand-in for Epic Fight's PlayerEvent: the base of player patch events, cancelable.
package yesman.epicfight.world.entity.eventlistener;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public abstract class PlayerEvent<T extends PlayerPatch<?>> {
    private final T playerpatch;
    private final boolean cancelable;
    private boolean canceled;

    public PlayerEvent(T playerpatch, boolean cancelable) {
        this.playerpatch = playerpatch;
        this.cancelable = cancelable;
    }

    public T getPlayerPatch() { return playerpatch; }
    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean canceled) {
        if (cancelable) this.canceled = canceled;
    }
}
