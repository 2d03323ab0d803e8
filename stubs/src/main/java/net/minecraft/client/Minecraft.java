// Stand-in skeleton for net.minecraft.client.Minecraft (to be completed).
package net.minecraft.client;

public class Minecraft {
}
