// Stand-in for Minecraft's Inventory: a player's 36 item slots, 4 armour slots and offhand slot.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    /** The selected hotbar slot (0-8). */
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** Slots 0-35 items, 36-39 armour (feet to head), 40 offhand. */
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    public ItemStack m_36052_(int armorSlot) {
        return f_35975_.get(armorSlot);
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    /**
     * Puts the stack into the item slots: first onto stacks of the same item (up to its max stack size), then
     * into the first empty slot. The given stack shrinks by what was taken; true when all of it fit.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int max = stack.m_41720_().getMaxStackSize();
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack here = f_35974_.get(i);
            if (!here.m_41619_() && here.m_41720_() == stack.m_41720_() && here.getCount() < max) {
                int moved = Math.min(max - here.getCount(), stack.getCount());
                here.setCount(here.getCount() + moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.setCount(0);
            }
        }
        return stack.m_41619_();
    }
}
