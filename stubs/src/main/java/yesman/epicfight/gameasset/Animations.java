// Stand-in for Epic Fight's Animations: the empty animation and the reusable event/pose sources the mod's animations use.
package yesman.epicfight.gameasset;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.JointTransform;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class Animations {
    // An animation that does nothing (no events, no states).
    public static final AnimationManager.AnimationAccessor<StaticAnimation> EMPTY_ANIMATION =
            new AnimationManager.AnimationBuilder("epicfight").nextAccessor("empty", accessor -> new StaticAnimation(0.0F, false, accessor, Armatures.BIPED));

    public static class ReusableSources {
        // The patches whose held items are drawn on their back instead of in their hands.
        public static final Set<LivingEntityPatch<?>> TOOLS_ON_BACK = Collections.newSetFromMap(new WeakHashMap<>());

        public static final AnimationEvent.EventFunction SET_TOOLS_BACK = (entitypatch, animation, params) -> TOOLS_ON_BACK.add(entitypatch);
        public static final AnimationEvent.EventFunction SET_TOOLS_BACK_WHEN_ITEM_CHANGED = (entitypatch, animation, params) -> TOOLS_ON_BACK.add(entitypatch);
        public static final AnimationEvent.EventFunction REVERT_TO_HANDS = (entitypatch, animation, params) -> TOOLS_ON_BACK.remove(entitypatch);

        // Tilts the root joint by the entity's pitch, so a flying body follows where it looks.
        public static final AnimationProperty.PoseModifier FLYING_CORRECTION = (self, pose, entitypatch, elapsedTime, partialTicks) -> {
            JointTransform root = pose.get("Root");
            if (root != null) root.rotation().rotateX((float) Math.toRadians(entitypatch.getOriginal().m_146909_()));
        };
    }
}
