// Stand-in skeleton for net.minecraft.client.multiplayer.ClientLevel (to be completed).
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
