// Stand-in skeleton for yesman.epicfight.world.capabilities.entitypatch.EntityPatch (to be completed).
package yesman.epicfight.world.capabilities.entitypatch;

public class EntityPatch {
}
