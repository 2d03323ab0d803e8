// Stand-in skeleton for yesman.epicfight.api.animation.types.EntityState (to be completed).
package yesman.epicfight.api.animation.types;

public class EntityState {
}
