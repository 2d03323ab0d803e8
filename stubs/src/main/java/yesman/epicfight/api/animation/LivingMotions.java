// Stand-in skeleton for yesman.epicfight.api.animation.LivingMotions (to be completed).
package yesman.epicfight.api.animation;

public class LivingMotions {
}
