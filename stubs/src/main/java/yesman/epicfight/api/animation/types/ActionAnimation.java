// Stand-in for Epic Fight's ActionAnimation: a one-shot animation that locks the entity (no moving, turning, attacking or items) while it plays.
package yesman.epicfight.api.animation.types;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.property.AnimationProperty.ActionAnimationProperty;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class ActionAnimation extends StaticAnimation {
    protected final float postDelay;

    public ActionAnimation(float transitionTime, AnimationAccessor<? extends ActionAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        this(transitionTime, 0.0F, accessor, armature);
    }

    public ActionAnimation(float transitionTime, float postDelay, AnimationAccessor<? extends ActionAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, false, accessor, armature);
        this.postDelay = postDelay;
        addDefaultStates();
    }

    public ActionAnimation(float transitionTime, float postDelay, String path, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, false, path, armature);
        this.postDelay = postDelay;
        addDefaultStates();
    }

    private void addDefaultStates() {
        this.newTimePair(0.0F, Float.MAX_VALUE)
                .addState(EntityState.INACTION, true)
                .addState(EntityState.MOVEMENT_LOCKED, true)
                .addState(EntityState.TURNING_LOCKED, true)
                .addState(EntityState.CAN_BASIC_ATTACK, false)
                .addState(EntityState.CAN_SKILL_EXECUTION, false)
                .addState(EntityState.CAN_USE_ITEM, false)
                .addState(EntityState.CAN_SWITCH_HAND_ITEM, false);
    }

    /**
     * Unlike Epic Fight's ActionAnimation, which moves the entity along the animation's root-joint
     * motion each tick, this stub does not move the entity. It only clears horizontal motion while
     * movement is locked and switches gravity during NO_GRAVITY_TIME.
     */
    @Override
    public void tick(LivingEntityPatch<?> entitypatch) {
        super.tick(entitypatch);
        Entity entity = entitypatch.getOriginal();
        float time = entitypatch.getAnimator().getElapsedTime();
        if (getState(entitypatch, time).movementLocked() && getProperty(ActionAnimationProperty.REMOVE_DELTA_MOVEMENT).orElse(true)) {
            entity.m_20256_(new Vec3(0.0D, entity.m_20184_().y, 0.0D));
        }
        getProperty(ActionAnimationProperty.NO_GRAVITY_TIME).ifPresent(pairs -> entity.m_20242_(pairs.isTimeInPairs(time)));
    }

    @Override
    public void end(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends DynamicAnimation> nextAnimation, boolean isEnd) {
        super.end(entitypatch, nextAnimation, isEnd);
        if (getProperty(ActionAnimationProperty.NO_GRAVITY_TIME).isPresent()) entitypatch.getOriginal().m_20242_(false);
    }

    public float getPostDelay() { return postDelay; }
}
