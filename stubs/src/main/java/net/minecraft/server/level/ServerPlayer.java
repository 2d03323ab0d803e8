// Stand-in for Minecraft's ServerPlayer: a player in a server level, with its respawn position.
package net.minecraft.server.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    @Nullable private BlockPos respawnPosition;
    private float respawnAngle;
    private boolean respawnForced;
    /** containerCounter: the window id of the menu opened last. */
    public int f_8940_;

    public ServerPlayer(ServerLevel level, BlockPos pos, float yRot, String name) {
        super(level, pos, yRot, name);
    }

    // nextContainerCounter
    public void m_9217_() {
        this.f_8940_ = this.f_8940_ % 100 + 1;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** Stores the respawn point (a null position clears it); with sendMessage, a changed point is announced to the player. */
    public void m_9158_(ResourceKey<Level> dimension, @Nullable BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        if (pos == null) {
            this.respawnPosition = null;
            this.respawnDimension = Level.OVERWORLD;
            this.respawnAngle = 0.0F;
            this.respawnForced = false;
            return;
        }
        boolean same = pos.equals(respawnPosition) && dimension.equals(respawnDimension);
        if (sendMessage && !same) m_213846_(Component.m_237115_("block.minecraft.set_spawn"));
        this.respawnDimension = dimension;
        this.respawnPosition = pos;
        this.respawnAngle = angle;
        this.respawnForced = forced;
    }

    @Nullable
    public BlockPos m_8961_() {
        return respawnPosition;
    }

    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    public float m_8962_() {
        return respawnAngle;
    }

    public boolean m_8964_() {
        return respawnForced;
    }
}
