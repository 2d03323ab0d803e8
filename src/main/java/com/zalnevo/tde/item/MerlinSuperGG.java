package com.zalnevo.tde.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * A plain sword-like item. It is not a TDEWeaponItem, so the skill rules treat it as an empty hand
 * of weight 0.5.
 */
public class MerlinSuperGG extends SwordItem {
    public MerlinSuperGG(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
}
