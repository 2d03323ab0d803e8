// Stand-in for Minecraft's ItemStack: an item, a count, a damage value and an NBT tag.
package net.minecraft.world.item;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? Items.AIR : item.m_5456_();
        this.count = count;
    }

    /** The item; air when the stack is empty. */
    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == Items.AIR || count <= 0;
    }

    public int getCount() { return m_41619_() ? 0 : count; }
    public void setCount(int count) { this.count = count; }

    public void m_41774_(int amount) {
        this.count -= amount;
    }

    public int getDamageValue() {
        return tag != null && tag.m_128441_("Damage") ? tag.m_128451_("Damage") : 0;
    }

    /** Damages the stack by amount (not for creative players); when it breaks, runs onBroken and removes one. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        int max = item.getMaxDamage();
        if (max <= 0 || m_41619_() || amount <= 0) return;
        if (entity instanceof Player player && player.m_7500_()) return;
        int damage = getDamageValue() + amount;
        if (damage >= max) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
        m_41784_().m_128405_("Damage", damage);
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    /** Writes id, count and tag into the given compound and returns it. */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = m_41619_() ? null : ForgeRegistries.ITEMS.getKey(item);
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128405_("Count", getCount());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** Reads a stack written by m_41739_; an unknown or air id gives the empty stack. */
    public static ItemStack m_41712_(CompoundTag in) {
        String id = in.m_128461_("id");
        Item item = id.isEmpty() ? null : ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null || item == Items.AIR) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    @Override
    public String toString() {
        return getCount() + " " + m_41720_();
    }
}
