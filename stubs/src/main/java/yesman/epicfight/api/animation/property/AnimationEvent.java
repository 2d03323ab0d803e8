// Stand-in for Epic Fight's AnimationEvent: callbacks an animation fires at a time, over a period, or on begin/end, on a chosen side.
package yesman.epicfight.api.animation.property;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class AnimationEvent {
    protected final EventFunction function;
    protected final Side side;

    protected AnimationEvent(EventFunction function, Side side) {
        this.function = function;
        this.side = side;
    }

    public Side getSide() { return side; }

    /** Whether the event is due between the two elapsed times (prevElapsedTime exclusive, elapsedTime inclusive). */
    public abstract boolean isDue(float prevElapsedTime, float elapsedTime);

    /** Runs the function if this side should (the patch's level tells client from server). */
    public void execute(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> animation, float prevElapsedTime, float elapsedTime) {
        if (side.predicate(entitypatch.isLogicalClient())) {
            function.fire(entitypatch, animation, new Params(prevElapsedTime, elapsedTime));
        }
    }

    @FunctionalInterface
    public interface EventFunction {
        void fire(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> animation, Params params);
    }

    /** The animation times of the tick the event fired in. */
    public record Params(float prevElapsedTime, float elapsedTime) {
    }

    public enum Side {
        CLIENT, SERVER, BOTH;

        public boolean predicate(boolean isLogicalClient) {
            return this == BOTH || (this == CLIENT) == isLogicalClient;
        }
    }

    /** Fired on begin, end or item change (through the animation's properties), not by time. */
    public static class SimpleEvent extends AnimationEvent {
        private SimpleEvent(EventFunction function, Side side) { super(function, side); }

        public static SimpleEvent create(EventFunction function, Side side) { return new SimpleEvent(function, side); }

        @Override public boolean isDue(float prevElapsedTime, float elapsedTime) { return false; }
    }

    /** Fired once when the elapsed time passes its time. */
    public static class InTimeEvent extends AnimationEvent {
        private final float time;

        private InTimeEvent(float time, EventFunction function, Side side) {
            super(function, side);
            this.time = time;
        }

        public static InTimeEvent create(float time, EventFunction function, Side side) { return new InTimeEvent(time, function, side); }

        public float getTime() { return time; }

        @Override public boolean isDue(float prevElapsedTime, float elapsedTime) {
            return prevElapsedTime < time && time <= elapsedTime;
        }
    }

    /** Fired every tick whose time span overlaps [start, end]. */
    public static class InPeriodEvent extends AnimationEvent {
        private final float start;
        private final float end;

        private InPeriodEvent(float start, float end, EventFunction function, Side side) {
            super(function, side);
            this.start = start;
            this.end = end;
        }

        public static InPeriodEvent create(float start, float end, EventFunction function, Side side) { return new InPeriodEvent(start, end, function, side); }

        public float getStart() { return start; }
        public float getEnd() { return end; }

        @Override public boolean isDue(float prevElapsedTime, float elapsedTime) {
            return elapsedTime >= start && prevElapsedTime < end;
        }
    }
}
