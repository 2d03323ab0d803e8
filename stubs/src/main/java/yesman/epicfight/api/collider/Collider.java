// Stand-in skeleton for yesman.epicfight.api.collider.Collider (to be completed).
package yesman.epicfight.api.collider;

public class Collider {
}
