// Stand-in for Epic Fight's MoveCoordFunctions: how an action animation sets the coordinates it moves the entity from.
package yesman.epicfight.api.animation.property;

import net.minecraft.world.phys.Vec3;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class MoveCoordFunctions {
    @FunctionalInterface
    public interface MoveCoordSetter {
        /** Returns the position the animation's root motion is measured from. */
        Vec3 set(DynamicAnimation self, LivingEntityPatch<?> entitypatch, Vec3 startPosition);
    }

    /** Keeps the coordinates as recorded when the animation began, with no correction toward a target. */
    public static final MoveCoordSetter RAW_COORD = (self, entitypatch, startPosition) -> startPosition;
}
