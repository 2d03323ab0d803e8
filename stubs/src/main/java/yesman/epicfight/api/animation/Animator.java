// Stand-in skeleton for yesman.epicfight.api.animation.Animator (to be completed).
package yesman.epicfight.api.animation;

public class Animator {
}
