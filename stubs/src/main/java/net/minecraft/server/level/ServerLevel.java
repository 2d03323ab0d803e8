// Stand-in skeleton for net.minecraft.server.level.ServerLevel (to be completed).
package net.minecraft.server.level;

public class ServerLevel {
}
