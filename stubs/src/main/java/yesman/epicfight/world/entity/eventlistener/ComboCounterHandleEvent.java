// Stand-in skeleton for yesman.epicfight.world.entity.eventlistener.ComboCounterHandleEvent (to be completed).
package yesman.epicfight.world.entity.eventlistener;

public class ComboCounterHandleEvent {
}
