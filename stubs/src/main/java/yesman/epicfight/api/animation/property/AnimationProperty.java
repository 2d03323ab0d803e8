// Stand-in for Epic Fight's AnimationProperty: typed keys for the settings an animation or attack phase holds.
package yesman.epicfight.api.animation.property;

import java.util.List;

import net.minecraft.sounds.SoundEvent;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.animation.property.MoveCoordFunctions.MoveCoordSetter;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.utils.HitEntityList;
import yesman.epicfight.api.utils.TimePairList;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class AnimationProperty<T> {
    private final String name;

    protected AnimationProperty(String name) {
        this.name = name;
    }

    @Override public String toString() { return name; }

    @FunctionalInterface
    public interface PlaybackSpeedModifier {
        float modify(DynamicAnimation self, LivingEntityPatch<?> entitypatch, float speed, float prevElapsedTime, float elapsedTime);
    }

    @FunctionalInterface
    public interface PoseModifier {
        void modify(DynamicAnimation self, Pose pose, LivingEntityPatch<?> entitypatch, float elapsedTime, float partialTicks);
    }

    /**
     * Only a few of Epic Fight's keys are declared here, so a key the library offers may be
     * missing from this stub.
     */
    public static class StaticAnimationProperty<T> extends AnimationProperty<T> {
        public StaticAnimationProperty(String name) { super(name); }

        /** Multiplies (or replaces) the play speed each tick; a negative speed plays backwards. */
        public static final StaticAnimationProperty<PlaybackSpeedModifier> PLAY_SPEED_MODIFIER = new StaticAnimationProperty<>("play_speed_modifier");
        public static final StaticAnimationProperty<Boolean> FIXED_HEAD_ROTATION = new StaticAnimationProperty<>("fixed_head_rotation");
        public static final StaticAnimationProperty<AnimationEvent.SimpleEvent> ON_ITEM_CHANGE_EVENT = new StaticAnimationProperty<>("on_item_change_event");
        public static final StaticAnimationProperty<List<AnimationEvent.SimpleEvent>> ON_BEGIN_EVENTS = new StaticAnimationProperty<>("on_begin_events");
        public static final StaticAnimationProperty<List<AnimationEvent.SimpleEvent>> ON_END_EVENTS = new StaticAnimationProperty<>("on_end_events");
        public static final StaticAnimationProperty<Boolean> NO_PHYSICS = new StaticAnimationProperty<>("no_physics");
        public static final StaticAnimationProperty<PoseModifier> POSE_MODIFIER = new StaticAnimationProperty<>("pose_modifier");
    }

    public static class ActionAnimationProperty<T> extends AnimationProperty<T> {
        public ActionAnimationProperty(String name) { super(name); }

        public static final ActionAnimationProperty<MoveCoordSetter> COORD_SET_BEGIN = new ActionAnimationProperty<>("coord_set_begin");
        public static final ActionAnimationProperty<MoveCoordSetter> COORD_SET_TICK = new ActionAnimationProperty<>("coord_set_tick");
        /** Zeroes the entity's horizontal motion when the animation begins. */
        public static final ActionAnimationProperty<Boolean> STOP_MOVEMENT = new ActionAnimationProperty<>("stop_movement");
        public static final ActionAnimationProperty<Boolean> RESET_PLAYER_COMBO_COUNTER = new ActionAnimationProperty<>("reset_player_combo_counter");
        /** Zeroes the entity's horizontal motion every tick while movement is locked (default true). */
        public static final ActionAnimationProperty<Boolean> REMOVE_DELTA_MOVEMENT = new ActionAnimationProperty<>("remove_delta_movement");
        /** Times during which the entity has no gravity. */
        public static final ActionAnimationProperty<TimePairList> NO_GRAVITY_TIME = new ActionAnimationProperty<>("no_gravity_time");
        /** The same key as StaticAnimationProperty.FIXED_HEAD_ROTATION. */
        public static final StaticAnimationProperty<Boolean> FIXED_HEAD_ROTATION = StaticAnimationProperty.FIXED_HEAD_ROTATION;
    }

    public static class AttackAnimationProperty<T> extends AnimationProperty<T> {
        public AttackAnimationProperty(String name) { super(name); }

        public static final AttackAnimationProperty<Boolean> FIXED_MOVE_DISTANCE = new AttackAnimationProperty<>("fixed_move_distance");
        public static final AttackAnimationProperty<Boolean> MOVE_VERTICAL = new AttackAnimationProperty<>("move_vertical");
    }

    /** Set on an attack animation, these go to every one of its phases. */
    public static class AttackPhaseProperty<T> extends AnimationProperty<T> {
        public AttackPhaseProperty(String name) { super(name); }

        public static final AttackPhaseProperty<SoundEvent> SWING_SOUND = new AttackPhaseProperty<>("swing_sound");
        public static final AttackPhaseProperty<SoundEvent> HIT_SOUND = new AttackPhaseProperty<>("hit_sound");
        public static final AttackPhaseProperty<HitEntityList.Priority> HIT_PRIORITY = new AttackPhaseProperty<>("hit_priority");
    }
}
