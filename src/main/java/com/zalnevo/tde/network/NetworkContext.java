/*
 * Adapts a Forge packet context to the LowDragLib IHandlerContext so that NetworkHandler can pass
 * TDESPacketUIOpen a context it can execute against. Only the side check reads the wrapped Forge
 * context; the other getters return null.
 */
package com.zalnevo.tde.network;

import com.lowdragmc.lowdraglib.networking.IHandlerContext;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

import org.jetbrains.annotations.Nullable;

public class NetworkContext implements IHandlerContext {

    private final NetworkEvent.Context context;

    public NetworkContext(NetworkEvent.Context context) {
        this.context = context;
    }

    public Object getContext() {
        return null;
    }

    @Override
    public boolean isClient() {
        // Reports the side the packet arrived on, taken from the packet's direction, not the side
        // that sent it.
        return context.getDirection().getReceptionSide().isClient();
    }

    @Nullable
    public ServerPlayer getPlayer() {
        return null;
    }

    @Nullable
    public MinecraftServer getServer() {
        return null;
    }

    public Level getLevel() {
        return null;
    }
}
