// Stand-in skeleton for yesman.epicfight.world.entity.eventlistener.BasicAttackEvent (to be completed).
package yesman.epicfight.world.entity.eventlistener;

public class BasicAttackEvent {
}
