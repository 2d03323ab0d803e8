// Stand-in skeleton for net.minecraft.network.FriendlyByteBuf (to be completed).
package net.minecraft.network;

public class FriendlyByteBuf {
}
