// Stand-in for Epic Fight's StaticAnimation: a registered animation with properties, timed events and a state spectrum.
package yesman.epicfight.api.animation.types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.ActionAnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.StaticAnimationProperty;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class StaticAnimation extends DynamicAnimation {
    public static final float DEFAULT_TRANSITION_TIME = 0.15F;
    /** No animation file gives a length, so it is the last event time the animation names (1 s if none). */
    public static final float DEFAULT_TOTAL_TIME = 1.0F;

    protected final AnimationAccessor<? extends StaticAnimation> accessor;
    protected final AssetAccessor<? extends Armature> armature;
    protected final Map<AnimationProperty<?>, Object> properties = new HashMap<>();
    protected final List<AnimationEvent> events = new ArrayList<>();
    private final List<StatePair> stateSpectrum = new ArrayList<>();

    public StaticAnimation(float transitionTime, boolean isRepeat, AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, isRepeat);
        this.accessor = accessor;
        this.armature = armature;
    }

    public StaticAnimation(boolean isRepeat, AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        this(DEFAULT_TRANSITION_TIME, isRepeat, accessor, armature);
    }

    /** Registers this animation itself under the path ("namespace:path", or "epicfight" when no namespace). */
    public StaticAnimation(float transitionTime, boolean isRepeat, String path, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, isRepeat);
        this.accessor = AnimationManager.register(new ResourceLocation(path.contains(":") ? path : "epicfight:" + path), this);
        this.armature = armature;
    }

    @SuppressWarnings("unchecked")
    public <V, A extends StaticAnimation> A addProperty(AnimationProperty<V> propertyType, V value) {
        properties.put(propertyType, value);
        return (A) this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> Optional<V> getProperty(AnimationProperty<V> propertyType) {
        return Optional.ofNullable((V) properties.get(propertyType));
    }

    @SuppressWarnings("unchecked")
    public <A extends StaticAnimation> A addEvents(AnimationEvent... events) {
        Collections.addAll(this.events, events);
        return (A) this;
    }

    /** Adds begin/end events to the list held under that property. */
    @SuppressWarnings("unchecked")
    public <A extends StaticAnimation> A addEvents(StaticAnimationProperty<List<AnimationEvent.SimpleEvent>> propertyType, AnimationEvent.SimpleEvent... events) {
        List<AnimationEvent.SimpleEvent> list = new ArrayList<>(getProperty(propertyType).orElse(List.of()));
        Collections.addAll(list, events);
        properties.put(propertyType, list);
        return (A) this;
    }

    /** Starts a new time window; the following addState calls apply inside it. */
    @SuppressWarnings("unchecked")
    public <A extends StaticAnimation> A newTimePair(float start, float end) {
        stateSpectrum.add(new StatePair(start, end, new LinkedHashMap<>()));
        return (A) this;
    }

    @SuppressWarnings("unchecked")
    public <T, A extends StaticAnimation> A addState(EntityState.StateFactor<T> factor, T value) {
        if (stateSpectrum.isEmpty()) newTimePair(0.0F, Float.MAX_VALUE);
        stateSpectrum.get(stateSpectrum.size() - 1).states().put(factor, value);
        return (A) this;
    }

    /** Like addState, but first removes the factor from every earlier time window. */
    public <T, A extends StaticAnimation> A addStateRemoveOld(EntityState.StateFactor<T> factor, T value) {
        for (StatePair pair : stateSpectrum) pair.states().remove(factor);
        return addState(factor, value);
    }

    /** The states of every window holding the time, later windows overriding earlier ones. */
    @Override
    public EntityState getState(LivingEntityPatch<?> entitypatch, float time) {
        Map<EntityState.StateFactor<?>, Object> map = new LinkedHashMap<>();
        for (StatePair pair : stateSpectrum) {
            if (pair.start() <= time && time < pair.end()) map.putAll(pair.states());
        }
        return map.isEmpty() ? EntityState.DEFAULT_STATE : new EntityState(map);
    }

    @Override
    public void begin(LivingEntityPatch<?> entitypatch) {
        if (getProperty(ActionAnimationProperty.STOP_MOVEMENT).orElse(false)) {
            Entity entity = entitypatch.getOriginal();
            entity.m_20256_(new Vec3(0.0D, entity.m_20184_().y, 0.0D));
        }
        getProperty(StaticAnimationProperty.NO_PHYSICS).ifPresent(noPhysics -> entitypatch.getOriginal().f_19794_ = noPhysics);
        fireSimpleEvents(entitypatch, StaticAnimationProperty.ON_BEGIN_EVENTS);
    }

    @Override
    public void end(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends DynamicAnimation> nextAnimation, boolean isEnd) {
        if (getProperty(StaticAnimationProperty.NO_PHYSICS).orElse(false)) entitypatch.getOriginal().f_19794_ = false;
        fireSimpleEvents(entitypatch, StaticAnimationProperty.ON_END_EVENTS);
    }

    private void fireSimpleEvents(LivingEntityPatch<?> entitypatch, StaticAnimationProperty<List<AnimationEvent.SimpleEvent>> key) {
        for (AnimationEvent.SimpleEvent event : getProperty(key).orElse(List.of())) {
            event.execute(entitypatch, accessor, 0.0F, 0.0F);
        }
    }

    /** Fires the timed events due between the two times (called by the Animator each tick). */
    public void fireEvents(LivingEntityPatch<?> entitypatch, float prevElapsedTime, float elapsedTime) {
        float from = Math.min(prevElapsedTime, elapsedTime);
        float to = Math.max(prevElapsedTime, elapsedTime);
        for (AnimationEvent event : events) {
            if (event.isDue(from, to)) event.execute(entitypatch, accessor, prevElapsedTime, elapsedTime);
        }
    }

    @Override
    public float getTotalTime() {
        // Epic Fight takes an animation's length from its loaded animation clip; this stub counts
        // only InTimeEvent times. So a one-shot animation ends at its last such time, and any
        // InPeriodEvent or state window reaching past that time is cut short.
        float last = getLastMentionedTime();
        return last > 0.0F ? last : DEFAULT_TOTAL_TIME;
    }

    protected float getLastMentionedTime() {
        float last = 0.0F;
        for (AnimationEvent event : events) {
            if (event instanceof AnimationEvent.InTimeEvent inTime) last = Math.max(last, inTime.getTime());
        }
        return last;
    }

    public List<AnimationEvent> getEvents() { return Collections.unmodifiableList(events); }
    public AnimationAccessor<? extends StaticAnimation> getAccessor() { return accessor; }
    public AssetAccessor<? extends Armature> getArmature() { return armature; }
    public ResourceLocation getRegistryName() { return accessor == null ? null : accessor.registryName(); }

    @Override public String toString() { return getClass().getSimpleName() + "[" + getRegistryName() + "]"; }

    private record StatePair(float start, float end, Map<EntityState.StateFactor<?>, Object> states) {
    }
}
