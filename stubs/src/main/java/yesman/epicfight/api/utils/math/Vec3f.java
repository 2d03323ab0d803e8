// Stand-in skeleton for yesman.epicfight.api.utils.math.Vec3f (to be completed).
package yesman.epicfight.api.utils.math;

public class Vec3f {
}
