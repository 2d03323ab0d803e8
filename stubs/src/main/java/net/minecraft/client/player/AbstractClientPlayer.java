// Stand-in for Minecraft's AbstractClientPlayer: a Player living in a client level.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, BlockPos pos, float yRot, String name) {
        super(level, pos, yRot, name);
    }
}
