package com.zalnevo.tde.item.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Armor piece whose protection is a flat fraction of the incoming damage, for example 0.15 for
 * 15 %, instead of vanilla armor points (the material gives 0).
 */
public class TDEArmor extends ArmorItem {
    private final float reduction;

    public TDEArmor(ArmorMaterial material, ArmorItem.Type type, float reduction, Item.Properties properties) {
        super(material, type, properties);
        this.reduction = reduction;
    }

    public float getReduction() {
        return reduction;
    }
}
