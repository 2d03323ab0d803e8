// Stand-in for Minecraft's ArmorItem: an item worn in one armour slot, made of a material.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * An armour piece whose defense and durability come from its material; unlike Minecraft's
 * ArmorItem, it adds no armour or toughness modifiers when worn.
 */
public class ArmorItem extends Item {
    protected final ArmorMaterial material;
    protected final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.m_41487_(1));
        this.material = material;
        this.type = type;
    }

    public ArmorMaterial getMaterial() { return material; }
    public Type getType() { return type; }
    public int getDefense() { return material.m_7366_(type); }

    @Override
    public int getMaxDamage() { return material.m_266425_(type); }

    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot getSlot() { return slot; }
    }
}
