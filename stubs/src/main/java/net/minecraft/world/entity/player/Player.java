// Stand-in skeleton for net.minecraft.world.entity.player.Player (to be completed).
package net.minecraft.world.entity.player;

public class Player {
}
