// Stand-in for Epic Fight's ActionEvent: a player patch began an action animation.
package yesman.epicfight.world.entity.eventlistener;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class ActionEvent<T extends PlayerPatch<?>> extends PlayerEvent<T> {
    private final AnimationAccessor<? extends StaticAnimation> animation;

    public ActionEvent(T playerpatch, AnimationAccessor<? extends StaticAnimation> animation) {
        super(playerpatch, true);
        this.animation = animation;
    }

    public AnimationAccessor<? extends StaticAnimation> getAnimation() { return animation; }
}
