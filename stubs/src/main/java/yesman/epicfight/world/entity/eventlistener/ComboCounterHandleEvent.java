// Stand-in for Epic Fight's ComboCounterHandleEvent: the combo counter is about to change; listeners may rewrite the next value.
package yesman.epicfight.world.entity.eventlistener;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class ComboCounterHandleEvent extends PlayerEvent<ServerPlayerPatch> {
    private final Causal causal;
    private final AnimationAccessor<? extends StaticAnimation> causalAnimation;
    private final int prevValue;
    private int nextValue;

    public ComboCounterHandleEvent(Causal causal, ServerPlayerPatch playerpatch, AnimationAccessor<? extends StaticAnimation> causalAnimation, int prevValue, int nextValue) {
        super(playerpatch, false);
        this.causal = causal;
        this.causalAnimation = causalAnimation;
        this.prevValue = prevValue;
        this.nextValue = nextValue;
    }

    public Causal getCausal() { return causal; }
    public AnimationAccessor<? extends StaticAnimation> getCausalAnimation() { return causalAnimation; }
    public int getPrevValue() { return prevValue; }
    public int getNextValue() { return nextValue; }
    public void setNextValue(int nextValue) { this.nextValue = nextValue; }

    public enum Causal {
        TIME_EXPIRED, ANOTHER_ACTION_ANIMATION
    }
}
