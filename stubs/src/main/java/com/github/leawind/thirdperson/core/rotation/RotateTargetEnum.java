// Stand-in for the Third Person mod's RotateTargetEnum: where the player turns to, as (pitch, yaw).
package com.github.leawind.thirdperson.core.rotation;

import com.github.leawind.thirdperson.ThirdPerson;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.joml.Vector2d;

public enum RotateTargetEnum {
    // Keep the player's own rotation
    PLAYER_ROTATION,
    // Turn to where the camera looks
    CAMERA_ROTATION;

    public Vector2d getRotation(float partialTick) {
        if (this == CAMERA_ROTATION) return ThirdPerson.CAMERA_AGENT.getRotation();
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player == null ? new Vector2d() : new Vector2d(player.m_146909_(), player.m_146908_());
    }
}
