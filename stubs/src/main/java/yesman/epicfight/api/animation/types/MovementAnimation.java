// Stand-in for Epic Fight's MovementAnimation: a looping locomotion animation.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

/**
 * Adds nothing to its parent here, so it keeps the base play speed of 1, unlike Epic Fight's,
 * which scales play speed with the entity's walk speed.
 */
public class MovementAnimation extends StaticAnimation {
    public MovementAnimation(float transitionTime, boolean isRepeat, AnimationAccessor<? extends MovementAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, isRepeat, accessor, armature);
    }

    public MovementAnimation(boolean isRepeat, AnimationAccessor<? extends MovementAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(isRepeat, accessor, armature);
    }
}
