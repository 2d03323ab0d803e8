// Stand-in for Epic Fight's AnimationEndEvent: an animation of a player patch ended.
package yesman.epicfight.world.entity.eventlistener;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class AnimationEndEvent extends PlayerEvent<PlayerPatch<?>> {
    private final AssetAccessor<? extends StaticAnimation> animation;

    public AnimationEndEvent(PlayerPatch<?> playerpatch, AssetAccessor<? extends StaticAnimation> animation) {
        super(playerpatch, false);
        this.animation = animation;
    }

    public AssetAccessor<? extends StaticAnimation> getAnimation() { return animation; }
}
