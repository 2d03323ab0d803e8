// Stand-in skeleton for yesman.epicfight.api.utils.math.MathUtils (to be completed).
package yesman.epicfight.api.utils.math;

public class MathUtils {
}
