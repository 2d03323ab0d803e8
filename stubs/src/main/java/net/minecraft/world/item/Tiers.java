// Stand-in for Minecraft's Tiers: the vanilla tool tiers the mod uses.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    /**
     * Only netherite; the game's enum has every vanilla tier.
     */
    NETHERITE(4, 2031, 9.0F, 4.0F);

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;

    Tiers(int level, int uses, float speed, float damage) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
    }

    @Override public int getUses() { return uses; }
    @Override public float getSpeed() { return speed; }
    @Override public float getAttackDamageBonus() { return damage; }
    @Override public int getLevel() { return level; }
}
