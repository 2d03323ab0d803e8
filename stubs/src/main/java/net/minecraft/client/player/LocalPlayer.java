// Stand-in skeleton for net.minecraft.client.player.LocalPlayer (to be completed).
package net.minecraft.client.player;

public class LocalPlayer {
}
