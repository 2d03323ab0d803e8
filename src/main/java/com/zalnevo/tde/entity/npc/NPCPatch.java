/*
 * An Epic Fight mob patch that keeps an NPCEntity in its idle pose. The animator gets the entity's
 * idle animation under IDLE, every motion update resets the living motion to IDLE, and stuns are
 * refused with no hit animation.
 */
package com.zalnevo.tde.entity.npc;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.main.EpicFightSharedConstants;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.damagesource.StunType;

public class NPCPatch extends MobPatch<NPCEntity> {
    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, original.getIdleAnimation());
    }

    @Override
    public void updateMotion(boolean considerInaction) {
        // considerInaction is ignored, so the motion stays IDLE whatever the entity is doing.
        this.currentLivingMotion = LivingMotions.IDLE;
    }

    public AssetAccessor<? extends StaticAnimation> getHitAnimation(StunType stunType) {
        return null;
    }

    @Override
    public boolean applyStun(StunType stunType, float stunTime) {
        return false;
    }

    @Override
    public void onConstructed(NPCEntity entityIn) {
        // original and armature must be set before initAnimator runs, because initAnimator reads
        // original.getIdleAnimation() and the animator is created from this patch.
        this.original = entityIn;
        this.armature = entityIn.getArmature();
        Animator animator = EpicFightSharedConstants.getAnimator(this);
        this.animator = animator;
        this.initAnimator(animator);
        // postInit runs only after initAnimator has added the IDLE entry.
        this.animator.postInit();
    }
}
