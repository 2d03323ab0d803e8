// Stand-in skeleton for net.minecraftforge.network.NetworkEvent (to be completed).
package net.minecraftforge.network;

public class NetworkEvent {
}
