// Stand-in skeleton for net.minecraft.server.MinecraftServer (to be completed).
package net.minecraft.server;

public class MinecraftServer {
}
