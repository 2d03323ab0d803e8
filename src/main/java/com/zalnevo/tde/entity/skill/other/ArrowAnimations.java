/*
 * Holds the arrow's only animation accessor, IDLE, which buildAnimations registers under the
 * arrow/arrow_1 path against a root-only armature from the tde namespace.
 */
package com.zalnevo.tde.entity.skill.other;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.gameasset.Armatures;

public class ArrowAnimations {

    private static final String PATH = "arrow/";

    private static final Armatures.ArmatureAccessor<Armature> ARMATURE = Armatures.ArmatureAccessor.create("tde", "entity/only_root", Armature::new);

    /**
     * IDLE stays null until buildAnimations runs, and ArrowEntity.getDefaultAnimation returns it
     * unchanged.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> IDLE;

    public static void buildAnimations(AnimationManager.AnimationBuilder builder) {
        IDLE = builder.nextAccessor(PATH + "arrow_1", (accessor) -> new StaticAnimation(0.15f, true, accessor, ARMATURE));
    }
}
