// Stand-in skeleton for net.minecraftforge.network.NetworkRegistry (to be completed).
package net.minecraftforge.network;

public class NetworkRegistry {
}
