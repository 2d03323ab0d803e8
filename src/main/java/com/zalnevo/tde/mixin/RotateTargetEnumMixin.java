/*
 * Overrides the rotation Third Person's rotate target returns, after its own calculation, whenever
 * the local patch is a TDELocalPlayerPatch. Three cases are tried in order, and the first two
 * return at once. When turning is locked, the player's pitch and the patch's model yaw are used.
 * When state level is 1, there is no target, none of the four input flags is set and the camera
 * entity is non-null, the camera agent's rotation is used. When a target passes its check with
 * lock-on on, the result faces that target. Otherwise the original value stays.
 */
package com.zalnevo.tde.mixin;

import com.github.leawind.thirdperson.ThirdPerson;
import com.github.leawind.thirdperson.core.rotation.RotateTargetEnum;
import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector2d;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

@Mixin(value = RotateTargetEnum.class, remap = false)
public class RotateTargetEnumMixin {
        @Inject(method = "getRotation", at = @At("RETURN"), cancellable = true)
        private void getRotation(float partialTick, CallbackInfoReturnable<Vector2d> cir) {
            LocalPlayerPatch localPlayerPatch = ClientEngine.getInstance().getPlayerPatch();
            if (localPlayerPatch instanceof TDELocalPlayerPatch tdeLocalPlayerPatch) {
                // Checked first and returning immediately, so a locked turn overrides both the
                // camera case and lock-on.
                if (tdeLocalPlayerPatch.getEntityState().turningLocked()) {
                    float xRot = tdeLocalPlayerPatch.getOriginal().m_146909_();
                    float yRotO = tdeLocalPlayerPatch.getModelYRot();
                    cir.setReturnValue(new Vector2d(xRot, yRotO));
                    return;
                }
                // All three conditions must hold; a level other than 1 or an existing target skips
                // this branch.
                if (tdeLocalPlayerPatch.getTarget() == null && Minecraft.m_91087_().f_91074_ != null
                        && tdeLocalPlayerPatch.getEntityState().getLevel() == 1) {
                    Input input = Minecraft.m_91087_().f_91074_.f_108618_;
                    // Any one of the four input flags being set keeps the original rotation for
                    // this case.
                    if (!input.f_108569_ && !input.f_108571_ && !input.f_108570_ && !input.f_108568_
                            && Minecraft.m_91087_().m_91288_() != null) {
                        cir.setReturnValue(ThirdPerson.CAMERA_AGENT.getRotation());
                        return;
                    }
                }
                // The target must be non-null, pass the m_6084_ check and be locked on; if any of
                // these fails, the original return value is kept.
                if (tdeLocalPlayerPatch.getTarget() != null && tdeLocalPlayerPatch.getTarget().m_6084_() && tdeLocalPlayerPatch.isLockon()) {
                    Vec3 playerPos = tdeLocalPlayerPatch.getOriginal().m_20182_();
                    Vec3 targetPos = tdeLocalPlayerPatch.getTarget().m_20182_();
                    // Direction vector from the player's position to the target's, from which yaw
                    // and pitch are derived.
                    Vec3 toTarget = targetPos.m_82546_(playerPos);
                    float yaw = (float) MathUtils.getYRotOfVector(toTarget);  // Y轴（绕Y轴转动）
                    float pitch = (float) MathUtils.getXRotOfVector(toTarget);  // X轴（俯仰上下）
                    // Pitch goes first and yaw second, the same (x, y) order as the turning-locked
                    // branch.
                    cir.setReturnValue(new Vector2d(pitch, yaw));
                }
            }
        }
}
