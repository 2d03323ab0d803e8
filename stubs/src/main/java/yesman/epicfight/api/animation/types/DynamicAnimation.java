// Stand-in for Epic Fight's DynamicAnimation: the base of every playable animation (timing, lifecycle hooks, state).
package yesman.epicfight.api.animation.types;

import java.util.Optional;

import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class DynamicAnimation {
    protected final float transitionTime;
    protected final boolean isRepeat;

    public DynamicAnimation(float transitionTime, boolean isRepeat) {
        this.transitionTime = transitionTime;
        this.isRepeat = isRepeat;
    }

    public void begin(LivingEntityPatch<?> entitypatch) {
    }

    public void tick(LivingEntityPatch<?> entitypatch) {
    }

    public void end(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends DynamicAnimation> nextAnimation, boolean isEnd) {
    }

    /** Length in seconds. */
    public abstract float getTotalTime();

    /** Play speed multiplier for this tick (1 = real time). */
    public float getPlaySpeed(LivingEntityPatch<?> entitypatch, DynamicAnimation animation) {
        return 1.0F;
    }

    public EntityState getState(LivingEntityPatch<?> entitypatch, float time) {
        return EntityState.DEFAULT_STATE;
    }

    public <V> Optional<V> getProperty(AnimationProperty<V> propertyType) {
        return Optional.empty();
    }

    public boolean isRepeat() { return isRepeat; }
    public float getTransitionTime() { return transitionTime; }
    /** Link (transition) animations are not built here: every animation plays as itself. */
    public boolean isLinkAnimation() { return false; }
}
