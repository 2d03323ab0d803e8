// Stand-in skeleton for yesman.epicfight.api.animation.types.StaticAnimation (to be completed).
package yesman.epicfight.api.animation.types;

public class StaticAnimation {
}
