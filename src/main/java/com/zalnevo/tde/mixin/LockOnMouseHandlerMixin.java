/*
 * Slows mouse turning while the local player's TDE patch is locked on. At the head of turnPlayer,
 * the pending X and Y deltas are scaled by LOCK_SENSITIVITY before the original method consumes
 * them. The original is never cancelled, so turning still happens, only reduced.
 */
package com.zalnevo.tde.mixin;

import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

@Mixin(MouseHandler.class)
public abstract class LockOnMouseHandlerMixin {

    /**
     * Pending mouse deltas, which the original turnPlayer reads after this injection, so scaling
     * them here shrinks that frame's turn.
     */
    @Shadow private double f_91516_;  // deltaX
    @Shadow private double f_91517_;  // deltaY
    @Final
    @Shadow private Minecraft f_91503_;

    @Unique
    private static final double LOCK_SENSITIVITY = 0.3;
    @Unique
    private static final double UNLOCK_THRESHOLD = 5.0;

    private static double lockedAccumulatedDX = 0.0;

    @Inject(method = "turnPlayer", at = @At("HEAD"), cancellable = true)
    private void onTurnPlayer(CallbackInfo ci) {
        // A patch that is not a TDELocalPlayerPatch leaves the deltas untouched.
        LocalPlayerPatch patch = ClientEngine.getInstance().getPlayerPatch();
        if (patch instanceof TDELocalPlayerPatch tdePatch) {
            // Scaling needs lock-on, a null value in the first client field checked and a non-null
            // value in the second; for example, a delta of 10.0 becomes 3.0.
            if (tdePatch.isLockon() && f_91503_.f_91080_ == null && f_91503_.f_91074_ != null) {
                f_91516_ *= LOCK_SENSITIVITY;
                f_91517_ *= LOCK_SENSITIVITY;

            } else {
                lockedAccumulatedDX = 0.0;
            }
        }
    }
}
