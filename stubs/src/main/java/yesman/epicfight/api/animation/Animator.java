// Stand-in for Epic Fight's Animator: plays one animation per entity, advancing its time each tick and firing its events.
package yesman.epicfight.api.animation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import yesman.epicfight.api.animation.property.AnimationProperty.StaticAnimationProperty;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class Animator {
    /** Seconds per game tick. */
    public static final float TICK = 0.05F;

    protected final LivingEntityPatch<?> entitypatch;
    protected final Map<LivingMotion, AssetAccessor<? extends StaticAnimation>> livingAnimations = new LinkedHashMap<>();
    /** The living animations the patch gave at init, which a reset brings back. */
    private final Map<LivingMotion, AssetAccessor<? extends StaticAnimation>> defaultLivingAnimations = new LinkedHashMap<>();
    private AssetAccessor<? extends StaticAnimation> playing;
    private AssetAccessor<? extends StaticAnimation> reserved;
    /** The motion whose living animation is playing; null while another animation plays. */
    private LivingMotion playingMotion;
    private float elapsedTime;
    private float prevElapsedTime;
    private float transitionTime;
    private float playSpeed = 1.0F;
    private boolean justBegun;

    public Animator(LivingEntityPatch<?> entitypatch) {
        this.entitypatch = entitypatch;
    }

    public void addLivingAnimation(LivingMotion motion, AssetAccessor<? extends StaticAnimation> animation) {
        if (animation != null) livingAnimations.put(motion, animation);
    }

    public AssetAccessor<? extends StaticAnimation> getLivingAnimation(LivingMotion motion, AssetAccessor<? extends StaticAnimation> orElse) {
        return livingAnimations.getOrDefault(motion, orElse);
    }

    public Map<LivingMotion, AssetAccessor<? extends StaticAnimation>> getLivingAnimations() {
        return Collections.unmodifiableMap(livingAnimations);
    }

    public void resetLivingAnimations() {
        livingAnimations.clear();
        livingAnimations.putAll(defaultLivingAnimations);
    }

    /** Keeps the living animations now in as the defaults and starts the idle animation. */
    public void postInit() {
        defaultLivingAnimations.putAll(livingAnimations);
        if (playing == null) playLivingAnimation(LivingMotions.IDLE, 0.0F);
    }

    /** Ends the current animation and begins this one from time 0. */
    public void playAnimation(AssetAccessor<? extends StaticAnimation> next, float transitionTime) {
        start(next, transitionTime, null);
    }

    /** Plays the animation when the current one finishes, instead of going back to the living animation. */
    public void reserveAnimation(AssetAccessor<? extends StaticAnimation> next) {
        this.reserved = next;
    }

    /** As Epic Fight's animators use the animation at once, a null one throws a NullPointerException. */
    private void start(AssetAccessor<? extends StaticAnimation> next, float transitionTime, LivingMotion motion) {
        Objects.requireNonNull(next.get(), "animation");
        if (playing != null) playing.get().end(entitypatch, next, false);
        this.playing = next;
        this.playingMotion = motion;
        this.transitionTime = transitionTime;
        this.elapsedTime = 0.0F;
        this.prevElapsedTime = 0.0F;
        this.justBegun = true;
        next.get().begin(entitypatch);
    }

    private void playLivingAnimation(LivingMotion motion, float transitionTime) {
        AssetAccessor<? extends StaticAnimation> animation = livingAnimations.get(motion);
        if (animation != null) start(animation, transitionTime, motion);
    }

    /**
     * One game tick: switch living animations to follow the patch's motion (or a new living
     * animation for it), advance the time by the play speed, fire the events due (on the sides
     * they name), run the animation's tick and, at the end of a one-shot animation, end it, then
     * go on to the reserved (its end() may reserve one) or the living animation.
     */
    public void tick() {
        LivingMotion motion = entitypatch.getCurrentLivingMotion();
        if (motion == null || !livingAnimations.containsKey(motion)) motion = LivingMotions.IDLE;
        if (playing == null || (playingMotion != null && (motion != playingMotion || livingAnimations.get(motion) != playing))) {
            AssetAccessor<? extends StaticAnimation> living = livingAnimations.get(motion);
            if (living != null) start(living, living.get().getTransitionTime(), motion);
            if (playing == null) return;
        }
        StaticAnimation animation = playing.get();
        float baseSpeed = animation.getPlaySpeed(entitypatch, animation);
        float previous = prevElapsedTime, current = elapsedTime;
        this.playSpeed = animation.getProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER)
                .map(modifier -> modifier.modify(animation, entitypatch, baseSpeed, previous, current)).orElse(baseSpeed);
        float total = animation.getTotalTime();
        float from = justBegun ? -Float.MIN_VALUE : elapsedTime;
        justBegun = false;
        prevElapsedTime = elapsedTime;
        elapsedTime += playSpeed * TICK;
        boolean finished = false;
        if (elapsedTime >= total) {
            if (animation.isRepeat()) {
                animation.fireEvents(entitypatch, from, total);
                from = -Float.MIN_VALUE;
                elapsedTime %= total;
                prevElapsedTime = 0.0F;
            } else {
                elapsedTime = total;
                finished = true;
            }
        } else if (elapsedTime < 0.0F) {
            elapsedTime = animation.isRepeat() ? elapsedTime + total : 0.0F;
        }
        AssetAccessor<? extends StaticAnimation> ticking = playing;
        animation.fireEvents(entitypatch, from, elapsedTime);
        if (playing == ticking) animation.tick(entitypatch);
        if (finished && playing == ticking) {
            animation.end(entitypatch, reserved, true);
            AssetAccessor<? extends StaticAnimation> next = reserved != null && reserved.get() != null ? reserved : livingAnimations.get(motion);
            LivingMotion nextMotion = next == reserved ? null : motion;
            reserved = null;
            playing = null;
            if (next != null) start(next, next.get().getTransitionTime(), nextMotion);
        }
    }

    /** The pose at this tick: each joint of the patch's armature (no animation data moves them), then the pose modifiers. */
    public Pose getPose(float partialTicks) {
        Pose pose = new Pose();
        Armature armature = entitypatch.getArmature();
        if (armature != null) {
            for (String name : armature.getJoints().keySet()) pose.putJointData(name, JointTransform.empty());
        }
        float time = prevElapsedTime + (elapsedTime - prevElapsedTime) * partialTicks;
        if (playing != null) {
            StaticAnimation animation = playing.get();
            animation.getProperty(StaticAnimationProperty.POSE_MODIFIER).ifPresent(m -> m.modify(animation, pose, entitypatch, time, partialTicks));
            entitypatch.poseTick(animation, pose, time, partialTicks);
        }
        return pose;
    }

    /** The playing animation's state at the current time (the default state when nothing plays). */
    public EntityState getEntityState() {
        return playing == null ? EntityState.DEFAULT_STATE : playing.get().getState(entitypatch, elapsedTime);
    }

    public AssetAccessor<? extends StaticAnimation> getPlayingAnimation() { return playing; }
    public AssetAccessor<? extends StaticAnimation> getReservedAnimation() { return reserved; }
    public float getElapsedTime() { return elapsedTime; }
    public float getPrevElapsedTime() { return prevElapsedTime; }
    public float getTransitionTime() { return transitionTime; }
    public float getPlaySpeed() { return playSpeed; }
    public LivingEntityPatch<?> getEntityPatch() { return entitypatch; }
}
