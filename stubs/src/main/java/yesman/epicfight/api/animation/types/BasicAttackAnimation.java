// Stand-in for Epic Fight's BasicAttackAnimation: a combo attack that allows the next basic attack once its last contact is over.
package yesman.epicfight.api.animation.types;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;

public class BasicAttackAnimation extends AttackAnimation {
    public BasicAttackAnimation(float transitionTime, float antic, float preDelay, float contact, float recovery, @Nullable Collider collider, Joint colliderJoint,
                                AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, antic, preDelay, contact, recovery, collider, colliderJoint, accessor, armature);
        allowComboAfterContact();
    }

    public BasicAttackAnimation(float transitionTime, float antic, float preDelay, float contact, float recovery, InteractionHand hand, @Nullable Collider collider, Joint colliderJoint,
                                AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, antic, preDelay, contact, recovery, hand, collider, colliderJoint, accessor, armature);
        allowComboAfterContact();
    }

    public BasicAttackAnimation(float transitionTime, AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(transitionTime, accessor, armature, phases);
        allowComboAfterContact();
    }

    public BasicAttackAnimation(float transitionTime, String path, AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(transitionTime, path, armature, phases);
        allowComboAfterContact();
    }

    private void allowComboAfterContact() {
        if (phases.length == 0) return;
        Phase last = phases[phases.length - 1];
        this.newTimePair(last.contact, Float.MAX_VALUE).addState(EntityState.CAN_BASIC_ATTACK, true);
    }
}
