// Stand-in skeleton for yesman.epicfight.api.utils.math.OpenMatrix4f (to be completed).
package yesman.epicfight.api.utils.math;

public class OpenMatrix4f {
}
