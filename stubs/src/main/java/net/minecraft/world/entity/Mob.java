// Stand-in skeleton for net.minecraft.world.entity.Mob (to be completed).
package net.minecraft.world.entity;

public class Mob {
}
