// Stand-in skeleton for yesman.epicfight.api.animation.types.BasicAttackAnimation (to be completed).
package yesman.epicfight.api.animation.types;

public class BasicAttackAnimation {
}
