// Stand-in skeleton for yesman.epicfight.api.animation.AnimationManager (to be completed).
package yesman.epicfight.api.animation;

public class AnimationManager {
    public static class AnimationAccessor {
    }
    public static class AnimationBuilder {
    }
}
