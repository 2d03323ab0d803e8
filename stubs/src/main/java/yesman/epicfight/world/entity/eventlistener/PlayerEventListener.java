// Stand-in skeleton for yesman.epicfight.world.entity.eventlistener.PlayerEventListener (to be completed).
package yesman.epicfight.world.entity.eventlistener;

public class PlayerEventListener {
}
