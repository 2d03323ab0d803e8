// Stand-in skeleton for yesman.epicfight.api.animation.Pose (to be completed).
package yesman.epicfight.api.animation;

public class Pose {
}
