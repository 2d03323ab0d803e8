// Stand-in skeleton for yesman.epicfight.world.capabilities.provider.EntityPatchProvider (to be completed).
package yesman.epicfight.world.capabilities.provider;

public class EntityPatchProvider {
}
