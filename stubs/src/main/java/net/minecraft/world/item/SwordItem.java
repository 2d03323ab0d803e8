// Stand-in for Minecraft's SwordItem: a tiered weapon whose main-hand modifier adds its attack damage.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SwordItem extends Item {
    private static final UUID DAMAGE_MODIFIER_ID = UUID.nameUUIDFromBytes("sword attack damage".getBytes());
    private final Tier tier;
    private final float attackDamage;
    private final float attackSpeed;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.m_41487_(1));
        this.tier = tier;
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
        this.attackSpeed = attackSpeed;
        // Only the attack-damage modifier is built; the game's SwordItem also gives the main hand
        // an attack-speed modifier.
        this.modifiers = ImmutableMultimap.of(Attributes.f_22281_, new AttributeModifier(DAMAGE_MODIFIER_ID,
                "Weapon modifier", this.attackDamage, AttributeModifier.Operation.ADDITION));
    }

    public Tier getTier() { return tier; }
    public float getDamage() { return attackDamage; }
    public float getAttackSpeed() { return attackSpeed; }

    @Override
    public int getMaxDamage() { return tier.getUses(); }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : super.m_7167_(slot);
    }
}
