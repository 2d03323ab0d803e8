// Stand-in for LDLib's IHandlerContext: what a packet handler can ask about where it runs.
package com.lowdragmc.lowdraglib.networking;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public interface IHandlerContext {
    Object getContext();

    boolean isClient();

    ServerPlayer getPlayer();

    MinecraftServer getServer();

    Level getLevel();
}
