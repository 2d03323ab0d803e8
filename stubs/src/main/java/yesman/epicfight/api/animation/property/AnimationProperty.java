// Stand-in skeleton for yesman.epicfight.api.animation.property.AnimationProperty (to be completed).
package yesman.epicfight.api.animation.property;

public class AnimationProperty {
    public static class ActionAnimationProperty {
    }
    public static class StaticAnimationProperty {
    }
}
