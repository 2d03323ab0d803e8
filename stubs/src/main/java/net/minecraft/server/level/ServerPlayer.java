// Stand-in skeleton for net.minecraft.server.level.ServerPlayer (to be completed).
package net.minecraft.server.level;

public class ServerPlayer {
}
