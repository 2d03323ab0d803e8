// Stand-in skeleton for yesman.epicfight.api.collider.MultiOBBCollider (to be completed).
package yesman.epicfight.api.collider;

public class MultiOBBCollider {
}
