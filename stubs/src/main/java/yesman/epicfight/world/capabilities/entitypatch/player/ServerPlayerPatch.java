// Stand-in for Epic Fight's ServerPlayerPatch: the server side patch of a player; its action animations raise the action event.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.server.level.ServerPlayer;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.entity.eventlistener.ActionEvent;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class ServerPlayerPatch extends PlayerPatch<ServerPlayer> {
    // An action animation resets the action timer and is announced to the ACTION_EVENT_SERVER listeners.
    @Override
    @SuppressWarnings("unchecked")
    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float transitionTimeModifier) {
        super.playAnimationSynchronized(animation, transitionTimeModifier);
        if (animation instanceof AnimationManager.AnimationAccessor<?> accessor && accessor.get() instanceof ActionAnimation) {
            tickSinceLastAction = 0;
            eventListener.triggerEvents(PlayerEventListener.EventType.ACTION_EVENT_SERVER,
                    new ActionEvent<>(this, (AnimationManager.AnimationAccessor<? extends StaticAnimation>) accessor));
        }
    }
}
