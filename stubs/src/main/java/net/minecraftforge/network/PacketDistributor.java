// Stand-in skeleton for net.minecraftforge.network.PacketDistributor (to be completed).
package net.minecraftforge.network;

public class PacketDistributor {
}
