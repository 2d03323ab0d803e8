// Stand-in skeleton for yesman.epicfight.api.animation.LivingMotion (to be completed).
package yesman.epicfight.api.animation;

public class LivingMotion {
}
