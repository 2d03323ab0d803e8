// Stand-in for Minecraft's LocalPlayer: the client's own player, with its movement input.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;

public class LocalPlayer extends AbstractClientPlayer {
    public Input f_108618_ = new Input();

    public LocalPlayer(ClientLevel level, BlockPos pos, float yRot, String name) {
        super(level, pos, yRot, name);
    }

    @Override
    public boolean m_7578_() {
        return true;
    }
}
