/*
 * Replaces Epic Fight's local-player entity pick with the Third Person camera agent's pick, using
 * a range argument of 20.0. When the camera finds an entity, that result is returned in place of
 * the original, and the living entity it points at becomes the ray target. When the camera finds
 * nothing, Epic Fight's own pick runs unchanged.
 */
package com.zalnevo.tde.mixin;

import com.github.leawind.thirdperson.ThirdPerson;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.entity.PartEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

@Mixin(LocalPlayerPatch.class)
public abstract class LocalPlayerPatchMixin {

    @Shadow private LivingEntity rayTarget;
    @Shadow private boolean targetLockedOn;

    @Inject(method = "pickEntity()Lnet/minecraft/world/phys/EntityHitResult;", at = @At("HEAD"), cancellable = true, remap = false)
    private void onPickEntity(CallbackInfoReturnable<EntityHitResult> cir) {
        EntityHitResult result = ThirdPerson.CAMERA_AGENT.pickEntity(20.0);
        // A null result falls through to the original method.
        if (result != null) {
            Entity hit = result.m_82443_();
            if (hit instanceof LivingEntity living) {
                // Supplying a target here also clears the original lock-on flag.
                rayTarget = living;
                targetLockedOn = false;  // 提供自定义目标时禁用原 lock-on
            } else if (hit instanceof PartEntity<?> part) {
                Entity parent = part.getParent();
                if (parent instanceof LivingEntity livingParent) {
                    rayTarget = livingParent;
                    targetLockedOn = false;  // 同样禁用
                }
            }
            // The hit result is returned even when the hit is neither living nor a part.
            cir.setReturnValue(result);
            cir.cancel();
        }
    }
}
