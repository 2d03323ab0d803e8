// Stand-in for Epic Fight's ServerPlayerPatch: the server side patch of a player; its action animations raise the action event.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.world.entity.eventlistener.ActionEvent;
import yesman.epicfight.world.entity.eventlistener.DodgeSuccessEvent;
import yesman.epicfight.world.entity.eventlistener.HurtEvent;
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

    // HURT_EVENT_PRE listeners see the hit first; one that cancels it decides the result (no damage).
    // Otherwise the state decides, and a hit the state lets miss is a dodge: DODGE_SUCCESS_EVENT.
    @Override
    public AttackResult tryHurt(DamageSource source, float amount) {
        HurtEvent.Pre hurtEvent = new HurtEvent.Pre(this, source, amount);
        if (eventListener.triggerEvents(PlayerEventListener.EventType.HURT_EVENT_PRE, hurtEvent)) {
            return AttackResult.of(hurtEvent.getResult(), amount);
        }
        AttackResult result = super.tryHurt(source, amount);
        if (result.resultType == AttackResult.ResultType.MISSED) {
            eventListener.triggerEvents(PlayerEventListener.EventType.DODGE_SUCCESS_EVENT, new DodgeSuccessEvent(this, source));
        }
        return result;
    }
}
