// Stand-in skeleton for yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent (to be completed).
package yesman.epicfight.api.client.forgeevent;

public class PatchedRenderersEvent {
}
