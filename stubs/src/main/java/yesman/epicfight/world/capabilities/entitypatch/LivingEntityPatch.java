// Stand-in skeleton for yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch (to be completed).
package yesman.epicfight.world.capabilities.entitypatch;

public class LivingEntityPatch {
}
