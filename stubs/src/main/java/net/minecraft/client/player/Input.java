// Stand-in skeleton for net.minecraft.client.player.Input (to be completed).
package net.minecraft.client.player;

public class Input {
}
