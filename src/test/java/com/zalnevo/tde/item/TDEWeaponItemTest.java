/*
 * Checks that W1_1 adds its getDamage in the main hand only, takes no wear from a block hook, and
 * lets a survival player but not a creative one pass the other block hook.
 */
package com.zalnevo.tde.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.item.weapon.TDEWeaponItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

class TDEWeaponItemTest {
    @Test
    void aWeaponAddsItsDamageInTheMainHandOnlyAndNeitherWearsNorBreaksBlocksInCreative() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0, 0);
        TDEWeaponItem sword = (TDEWeaponItem) TDEWeaponitems.W1_1.get();
        // The first modifier on that attribute must equal getDamage within 1e-6.
        assertEquals(sword.getDamage(), sword.m_7167_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).iterator().next().getAmount(), 1.0E-6);
        assertTrue(sword.m_7167_(EquipmentSlot.OFFHAND).isEmpty());
        ItemStack stack = new ItemStack(sword);
        BlockPos floor = new BlockPos(0, 63, 0);
        sword.m_6813_(stack, world.level, Blocks.f_50330_.m_49966_(), floor, player);
        // After the hook the stack's damage value must still be 0.
        assertEquals(0, stack.getDamageValue());
        assertTrue(sword.m_6777_(Blocks.f_50330_.m_49966_(), world.level, floor, player));
        // Only the creative flag changes between the two checks, and it alone turns the result
        // from true to false.
        player.creative = true;
        assertFalse(sword.m_6777_(Blocks.f_50330_.m_49966_(), world.level, floor, player));
    }
}
