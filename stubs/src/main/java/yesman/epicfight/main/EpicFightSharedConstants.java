// Stand-in for Epic Fight's EpicFightSharedConstants: makes the animator a patch runs on.
package yesman.epicfight.main;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class EpicFightSharedConstants {
    public static Animator getAnimator(LivingEntityPatch<?> entitypatch) {
        return new Animator(entitypatch);
    }
}
