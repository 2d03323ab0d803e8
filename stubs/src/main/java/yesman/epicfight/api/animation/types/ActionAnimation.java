// Stand-in skeleton for yesman.epicfight.api.animation.types.ActionAnimation (to be completed).
package yesman.epicfight.api.animation.types;

public class ActionAnimation {
}
