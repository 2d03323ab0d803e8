/*
 * Declares the N1 NPC's idle animation accessor and fills it when buildN1Animations is handed an
 * AnimationBuilder. Until then N1_IDLE is null, and N1Entity.getIdleAnimation returns that field
 * as it is.
 */
package com.zalnevo.tde.entity.npc.n1;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.gameasset.Armatures;

public class N1Animations {
    public static AnimationManager.AnimationAccessor<StaticAnimation> N1_IDLE;

    public static void buildN1Animations(AnimationManager.AnimationBuilder builder) {
        Armatures.ArmatureAccessor<Armature> armature = Armatures.ArmatureAccessor.create("tde","entity/npc/n1", Armature::new);
        N1_IDLE =  builder.nextAccessor("npc/n1/n1_idle", (accessor) -> {
            return new StaticAnimation(0.15F, true, accessor,armature);
        });
    }
}
