package com.zalnevo.tde.entity.ai;

import com.zalnevo.tde.entity.enemy.EnemyPatch;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;

/**
 * One mob's combat table at run time: weighted behavior series, each a list of behaviors played
 * in order. Only the series' next behavior is checked against its predicates, so the opener gates
 * the whole series. The tables hold a shared static Builder; build gives each mob its own copy
 * with its own cooldowns.
 */
public class TDECombatBehaviors<T extends EnemyPatch> {
    private final T mobpatch;
    private final List<BehaviorSeries<T>> behaviorSeriesList;
    @Nullable
    private BehaviorSeries<T> currentSeries;
    private int nextBehaviorIndex;

    private TDECombatBehaviors(T mobpatch, List<BehaviorSeries<T>> behaviorSeriesList) {
        this.mobpatch = mobpatch;
        this.behaviorSeriesList = behaviorSeriesList;
    }

    public static <T extends EnemyPatch> Builder<T> builder() {
        return new Builder<>();
    }

    /**
     * Cooldowns count down one per tick, in actions too. An interruptible series ends as soon as
     * the mob is hurt.
     */
    public void tick() {
        if (this.currentSeries != null && this.currentSeries.canBeInterrupted && this.mobpatch.getOriginal().f_20916_ > 0) {
            this.currentSeries = null;
        }
        for (BehaviorSeries<T> series : this.behaviorSeriesList) {
            if (series.cooldown > 0) {
                series.cooldown--;
            }
        }
    }

    public boolean hasActivatedMove() {
        return this.currentSeries != null;
    }

    /**
     * Picks a series by weight among those off cooldown whose first behavior passes, other than
     * the current one, makes it current and restarts its cooldown. Weights are relative: with
     * weights 10 and 30 both eligible, the second is picked 3 times in 4. Returns the first
     * behavior to execute, or null when none is eligible.
     */
    @Nullable
    public Behavior<T> selectRandomBehaviorSeries() {
        List<BehaviorSeries<T>> candidates = new ArrayList<>();
        float totalWeight = 0;
        for (BehaviorSeries<T> series : this.behaviorSeriesList) {
            if (series != this.currentSeries && series.cooldown <= 0 && !series.behaviors.isEmpty()
                    && series.behaviors.get(0).checkPredicates(this.mobpatch)) {
                candidates.add(series);
                totalWeight += series.weight;
            }
        }
        if (candidates.isEmpty()) {
            return null;
        }
        float roll = this.mobpatch.getOriginal().m_217043_().m_188501_() * totalWeight;
        BehaviorSeries<T> selected = candidates.get(candidates.size() - 1);
        for (BehaviorSeries<T> series : candidates) {
            roll -= series.weight;
            if (roll < 0) {
                selected = series;
                break;
            }
        }
        selected.cooldown = selected.maxCooldown;
        this.currentSeries = selected;
        this.nextBehaviorIndex = 1;
        return selected.behaviors.get(0);
    }

    /**
     * Returns the current series' next behavior if its predicates pass. When they fail, or the
     * series is over and does not loop, the series ends and null is returned. A looping series
     * starts again from its first behavior.
     */
    @Nullable
    public Behavior<T> tryProceed() {
        if (this.currentSeries == null) {
            return null;
        }
        if (this.nextBehaviorIndex >= this.currentSeries.behaviors.size()) {
            if (!this.currentSeries.looping) {
                this.currentSeries = null;
                return null;
            }
            this.nextBehaviorIndex = 0;
        }
        Behavior<T> next = this.currentSeries.behaviors.get(this.nextBehaviorIndex);
        if (!next.checkPredicates(this.mobpatch)) {
            this.currentSeries = null;
            return null;
        }
        this.nextBehaviorIndex++;
        return next;
    }

    public static class Builder<T extends EnemyPatch> {
        private final List<BehaviorSeries.Builder<T>> behaviorSeries = new ArrayList<>();

        public Builder<T> newBehaviorSeries(BehaviorSeries.Builder<T> builder) {
            this.behaviorSeries.add(builder);
            return this;
        }

        public TDECombatBehaviors<T> build(T mobpatch) {
            List<BehaviorSeries<T>> series = new ArrayList<>();
            for (BehaviorSeries.Builder<T> builder : this.behaviorSeries) {
                series.add(builder.build());
            }
            return new TDECombatBehaviors<>(mobpatch, series);
        }
    }

    public static class BehaviorSeries<T extends EnemyPatch> {
        private final List<Behavior<T>> behaviors;
        private final float weight;
        private final int maxCooldown;
        private final boolean canBeInterrupted;
        private final boolean looping;
        private int cooldown;

        private BehaviorSeries(Builder<T> builder) {
            this.behaviors = new ArrayList<>();
            for (Behavior.Builder<T> behavior : builder.behaviors) {
                this.behaviors.add(behavior.build());
            }
            this.weight = builder.weight;
            this.maxCooldown = builder.cooldown;
            this.canBeInterrupted = builder.canBeInterrupted;
            this.looping = builder.looping;
        }

        public static <T extends EnemyPatch> Builder<T> builder() {
            return new Builder<>();
        }

        public static class Builder<T extends EnemyPatch> {
            private final List<Behavior.Builder<T>> behaviors = new ArrayList<>();
            private float weight;
            private int cooldown;
            private boolean canBeInterrupted;
            private boolean looping;

            public Builder<T> weight(float weight) {
                this.weight = weight;
                return this;
            }

            public Builder<T> cooldown(int cooldown) {
                this.cooldown = cooldown;
                return this;
            }

            public Builder<T> canBeInterrupted(boolean canBeInterrupted) {
                this.canBeInterrupted = canBeInterrupted;
                return this;
            }

            public Builder<T> looping(boolean looping) {
                this.looping = looping;
                return this;
            }

            public Builder<T> nextBehavior(Behavior.Builder<T> behavior) {
                this.behaviors.add(behavior);
                return this;
            }

            public BehaviorSeries<T> build() {
                return new BehaviorSeries<>(this);
            }
        }
    }

    /**
     * One step of a series: plays an animation or runs a callback on the patch.
     */
    public static class Behavior<T extends EnemyPatch> {
        @Nullable
        private final AnimationManager.AnimationAccessor<? extends StaticAnimation> animation;
        @Nullable
        private final Consumer<T> behavior;
        private final List<Predicate<? super T>> predicates;

        private Behavior(Builder<T> builder) {
            this.animation = builder.animation;
            this.behavior = builder.behavior;
            this.predicates = new ArrayList<>(builder.predicates);
        }

        public static <T extends EnemyPatch> Builder<T> builder() {
            return new Builder<>();
        }

        public boolean checkPredicates(T mobpatch) {
            for (Predicate<? super T> predicate : this.predicates) {
                if (!predicate.test(mobpatch)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * A callback wins over an animation. The state is refreshed at once, so a started
         * animation counts as an action on this same tick.
         */
        public void execute(T mobpatch) {
            if (this.behavior != null) {
                this.behavior.accept(mobpatch);
            } else if (this.animation != null) {
                mobpatch.playAnimationSynchronized(this.animation, 0.0F);
            }
            mobpatch.updateEntityState();
        }

        public static class Builder<T extends EnemyPatch> {
            private AnimationManager.AnimationAccessor<? extends StaticAnimation> animation;
            private Consumer<T> behavior;
            private final List<Predicate<? super T>> predicates = new ArrayList<>();

            public Builder<T> animationBehavior(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
                this.animation = animation;
                return this;
            }

            public Builder<T> behavior(Consumer<T> behavior) {
                this.behavior = behavior;
                return this;
            }

            public Builder<T> predicate(Predicate<? super T> predicate) {
                this.predicates.add(predicate);
                return this;
            }

            /**
             * Passes when the target is between min and max blocks away, both inclusive.
             */
            public Builder<T> withinDistance(double minDistance, double maxDistance) {
                this.predicates.add(mobpatch -> {
                    LivingEntity target = mobpatch.getTarget();
                    if (target == null) {
                        return false;
                    }
                    double distanceSqr = mobpatch.getOriginal().m_20280_(target);
                    return distanceSqr >= minDistance * minDistance && distanceSqr <= maxDistance * maxDistance;
                });
                return this;
            }

            public Behavior<T> build() {
                return new Behavior<>(this);
            }
        }
    }
}
