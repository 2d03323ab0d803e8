// Stand-in skeleton for yesman.epicfight.api.animation.property.AnimationEvent (to be completed).
package yesman.epicfight.api.animation.property;

public class AnimationEvent {
    public static class Side {
    }
    public static class SimpleEvent {
    }
}
