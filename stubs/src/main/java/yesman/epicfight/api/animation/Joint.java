// Stand-in skeleton for yesman.epicfight.api.animation.Joint (to be completed).
package yesman.epicfight.api.animation;

public class Joint {
}
