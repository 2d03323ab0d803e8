// Stand-in skeleton for yesman.epicfight.api.animation.property.MoveCoordFunctions (to be completed).
package yesman.epicfight.api.animation.property;

public class MoveCoordFunctions {
}
