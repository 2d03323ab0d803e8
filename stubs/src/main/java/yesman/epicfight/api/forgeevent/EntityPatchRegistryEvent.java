// Stand-in skeleton for yesman.epicfight.api.forgeevent.EntityPatchRegistryEvent (to be completed).
package yesman.epicfight.api.forgeevent;

public class EntityPatchRegistryEvent {
}
