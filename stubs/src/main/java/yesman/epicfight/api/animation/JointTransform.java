// Stand-in skeleton for yesman.epicfight.api.animation.JointTransform (to be completed).
package yesman.epicfight.api.animation;

public class JointTransform {
}
