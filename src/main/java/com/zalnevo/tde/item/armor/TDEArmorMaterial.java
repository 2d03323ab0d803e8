/*
 * Supplies the single armor material used by the TDE armor items. Its interface methods return
 * fixed values: zero from every numeric one, including the two that take an ArmorItem.Type, null
 * from the method returning an Ingredient, and the literal "tde" from the one returning a String.
 * The one returning a SoundEvent gives back the sound field.
 */
package com.zalnevo.tde.item.armor;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public enum TDEArmorMaterial implements ArmorMaterial {
    /**
     * This is the only constant, so every armor piece in TDEArmorItems shares it.
     */
    DIRECT_REDUCTION;

    private final String name = "tde";
    private final int durabilityMultiplier = 250;
    private final int[] protectionAmounts = new int[]{0,0,0,0};
    private final int enchantmentValue = 15;
    private final SoundEvent sound = SoundEvents.f_11679_;
    private final float toughness = 0;
    private final float knockbackResistance = 0;
    private final Item repairIngredient = Items.f_42418_;

    public int m_266425_(ArmorItem.Type type) {
        return 0;
    }
    public int m_7366_(ArmorItem.Type type) {
        return 0;
    }
    public int m_6646_() {
        return 0;
    }
    public SoundEvent m_7344_() {
        return this.sound;
    }
    public Ingredient m_6230_() {
        return null;
    }
    public String m_6082_() {
        return "tde";
    }

    public float m_6651_() {
        return 0;
    }

    public float m_6649_() {
        return 0;
    }
}
