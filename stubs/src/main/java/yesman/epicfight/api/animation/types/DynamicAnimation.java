// Stand-in skeleton for yesman.epicfight.api.animation.types.DynamicAnimation (to be completed).
package yesman.epicfight.api.animation.types;

public class DynamicAnimation {
}
