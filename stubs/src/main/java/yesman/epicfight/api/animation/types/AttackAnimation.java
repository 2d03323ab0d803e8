// Stand-in skeleton for yesman.epicfight.api.animation.types.AttackAnimation (to be completed).
package yesman.epicfight.api.animation.types;

public class AttackAnimation {
}
