/*
 * Holds a copy of a player's 36 main slots, four armor slots and offhand, which can be taken from
 * a player, put back onto one, and stored in NBT. Every transfer copies the stacks, so the
 * snapshot and the live inventory never share an ItemStack.
 */
package com.zalnevo.tde.block.respawncampfireblock;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class PlayerSnapshot {
    /**
     * Index layout: 0-35 main inventory, 36-39 armor from head down to feet, 40 offhand.
     */
    private ItemStack[] inventory = new ItemStack[41]; // 36主物品栏 + 4盔甲 + 副手

    public PlayerSnapshot() {
        // 初始化时填充为空物品
        for (int i = 0; i < inventory.length; i++) {
            // Slots never captured or loaded stay empty, so applyTo clears them on the player
            // instead of failing on null.
            inventory[i] = ItemStack.f_41583_;
        }
    }

    // 记录玩家状态
    public void captureFrom(Player player) {
        // 主物品栏
        for (int i = 0; i < 36; i++) {
            inventory[i] = player.m_150109_().m_8020_(i).m_41777_();
        }

        // 盔甲（栏位0-3）
        inventory[36] = player.m_150109_().m_36052_(3).m_41777_(); // 头盔
        inventory[37] = player.m_150109_().m_36052_(2).m_41777_(); // 胸甲
        inventory[38] = player.m_150109_().m_36052_(1).m_41777_(); // 护腿
        inventory[39] = player.m_150109_().m_36052_(0).m_41777_(); // 靴子

        // 副手
        inventory[40] = player.m_150109_().f_35976_.get(0).m_41777_();
    }

    // 恢复玩家状态
    public void applyTo(Player player) {
        // 恢复主物品栏
        for (int i = 0; i < 36; i++) {
            player.m_150109_().m_6836_(i, inventory[i].m_41777_());
        }

        // 恢复盔甲
        player.m_8061_(EquipmentSlot.HEAD, inventory[36].m_41777_());
        player.m_8061_(EquipmentSlot.CHEST, inventory[37].m_41777_());
        player.m_8061_(EquipmentSlot.LEGS, inventory[38].m_41777_());
        player.m_8061_(EquipmentSlot.FEET, inventory[39].m_41777_());

        // 恢复副手
        player.m_150109_().f_35976_.set(0, inventory[40].m_41777_());

        // 强制同步数据
        player.f_36096_.m_38946_();
    }

    // 保存为NBT
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        ListTag items = new ListTag();

        for (int i = 0; i < inventory.length; i++) {
            CompoundTag itemTag = new CompoundTag();
            itemTag.m_128405_("Slot", i);
            // Empty stacks are written too, so the list always has 41 entries.
            inventory[i].m_41739_(itemTag);
            items.add(itemTag);
        }

        tag.m_128365_("Items", items);
        return tag;
    }

    // 从NBT加载
    public void load(CompoundTag tag) {
        // Type 10 selects compound entries; a missing or mistyped Items list yields an empty list
        // and leaves every slot as it was.
        ListTag items = tag.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag itemTag = items.m_128728_(i);
            int slot = itemTag.m_128451_("Slot");
            // Out-of-range Slot values are dropped.
            if (slot >= 0 && slot < inventory.length) {
                inventory[slot] = ItemStack.m_41712_(itemTag);
            }
        }
    }
}
