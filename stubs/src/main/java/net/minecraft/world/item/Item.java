// Stand-in for Minecraft's Item: a kind of item with its properties and the hooks the mod overrides.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item m_5456_() { return this; }

    public int getMaxStackSize() { return maxStackSize; }

    /** Durability; 0 means the item cannot be damaged. */
    public int getMaxDamage() { return 0; }

    /** "item.<namespace>.<path>" from the item's registry id. */
    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
    }

    /** Display name of a stack of this item. */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(getDescriptionId());
    }

    /** Adds tooltip lines; none by default. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** Right-click with the item; passes by default. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** Whether the player may start breaking the block while holding this item. */
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        return true;
    }

    /** Called after the holder broke a block with the stack. */
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        return false;
    }

    /** Whether the block drops its loot when broken with this item. */
    public boolean m_8096_(BlockState state) {
        return false;
    }

    /** Attribute modifiers applied while the item sits in the slot. */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;

        /** Maximum stack size. */
        public Properties m_41487_(int size) {
            this.maxStackSize = size;
            return this;
        }
    }
}
