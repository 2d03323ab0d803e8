// Stand-in for Minecraft's Tier: the stats of a tool material.
package net.minecraft.world.item;

public interface Tier {
    int getUses();
    float getSpeed();
    float getAttackDamageBonus();
    int getLevel();
}
