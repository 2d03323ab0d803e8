/*
 * A weapon item whose main-hand attribute modifiers hold one additive modifier on
 * Attributes.f_22281_ equal to the damage given at construction, plus a TDEWeaponItemProperties
 * bundle exposed through getProperties. It shows no tooltip lines, returns false from m_8096_ for
 * every block state, and spends two durability in m_6813_ whenever the block's m_60800_ value is
 * non-zero.
 */
package com.zalnevo.tde.item.weapon;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class TDEWeaponItem extends Item implements Vanishable {
    private final TDEWeaponItemProperties properties;
    private final float attackDamage;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;
    /**
     * The multimap is built once here and reused for every main-hand query; with damageIn 5.0 the
     * modifier adds 5.0 to the attribute. Every TDEWeaponItem uses the same UUID and name.
     */
    public TDEWeaponItem(float damageIn, Properties pProperties, TDEWeaponItemProperties customProps) {
        super(pProperties);
        this.properties = customProps;
        this.attackDamage = damageIn;
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_,
                new AttributeModifier(UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A99DB5CF"), "tde Weapon modifier",
                        this.attackDamage, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    /**
     * super is not called, so any lines the base class would add are left out as well.
     */
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level,@NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        // Adds no tooltip lines
    }
    public float getDamage() {
        return this.attackDamage;
    }

    @Override
    public boolean m_6777_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer) {
        // Returns false for players whose m_7500_ is true, and true for all others.
        return !pPlayer.m_7500_();
    }

    @Override
    public boolean m_6813_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull BlockState pState,
                             @NotNull BlockPos pPos, @NotNull LivingEntity pEntityLiving) {
        if (pState.m_60800_(pLevel, pPos) != 0.0F) {
            // The lambda calls m_21166_ with MAINHAND on the entity when m_41622_ invokes it.
            pStack.m_41622_(2, pEntityLiving, (entity) -> entity.m_21166_(EquipmentSlot.MAINHAND));
        }
        return true;
    }

    @Override
    public boolean m_8096_(@NotNull BlockState pBlock) {
        return false;
    }

    @Override
    public @NotNull Multimap<Attribute, AttributeModifier> m_7167_(@NotNull EquipmentSlot pEquipmentSlot) {
        // Any slot other than MAINHAND falls back to the superclass modifiers.
        return pEquipmentSlot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(pEquipmentSlot);
    }

    public TDEWeaponItemProperties getProperties() {
        return this.properties;
    }
}
