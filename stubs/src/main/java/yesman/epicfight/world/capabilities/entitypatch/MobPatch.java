// Stand-in skeleton for yesman.epicfight.world.capabilities.entitypatch.MobPatch (to be completed).
package yesman.epicfight.world.capabilities.entitypatch;

public class MobPatch {
}
