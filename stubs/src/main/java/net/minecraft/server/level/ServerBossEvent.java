// Stand-in skeleton for net.minecraft.server.level.ServerBossEvent (to be completed).
package net.minecraft.server.level;

public class ServerBossEvent {
}
