// Stand-in for Minecraft's MouseHandler: mouse movement accumulated since the last turn, applied to the player.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class MouseHandler {
    public final Minecraft f_91503_;
    public double f_91516_; // accumulated dX
    public double f_91517_; // accumulated dY

    public MouseHandler(Minecraft minecraft) {
        this.f_91503_ = minecraft;
    }

    // turnPlayer: while no screen is open the accumulated movement turns the player (0.15 degree a unit)
    public void turnPlayer() {
        LocalPlayer player = f_91503_.f_91074_;
        if (player != null && f_91503_.f_91080_ == null) {
            player.m_146922_(player.m_146908_() + (float) (f_91516_ * 0.15));
            player.m_146926_(Math.max(-90.0F, Math.min(90.0F, player.m_146909_() + (float) (f_91517_ * 0.15))));
        }
        f_91516_ = 0;
        f_91517_ = 0;
    }
}
