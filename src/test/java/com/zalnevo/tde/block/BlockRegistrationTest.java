/*
 * Checks the mod's registrations once the mod has been started for the whole class. Three blocks
 * are each put into a test level. The level must return a block entity of the block's paired type,
 * and the type itself must create one of the same type. The block's id must also resolve to a
 * BlockItem that returns that same block. Two creative tabs are rebuilt, and their display items
 * are compared with the expected lists, order included.
 */
package com.zalnevo.tde.block;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.block.respawncampfireblock.FireBlockRegister;
import com.zalnevo.tde.block.respawncampfireblock.RespawnCampfireBlock;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** J10 registration of blocks, items, block entities, tabs. */
class BlockRegistrationTest {
    // The registry objects below are read before a test world is made: the mod is started first.
    @BeforeAll
    static void start() {
        TestWorld.load();
    }

    /**
     * The block id string is the failure message for both type checks, so a failing assertion
     * names the block. The cast to BlockItem throws ClassCastException if the item under that id
     * is not a BlockItem.
     */
    private static void assertPlacesWith(RegistryObject<Block> block, BlockEntityType<?> type) {
        TestWorld world = new TestWorld();
        BlockPos pos = new BlockPos(1, 64, 1);
        world.level.m_7731_(pos, block.get().m_49966_(), 3);
        assertSame(type, world.level.m_7702_(pos).m_58903_(), block.getId().toString());
        // What a chunk loaded from disk gets: the block entity the type itself creates.
        assertSame(type, type.m_155264_(pos, block.get().m_49966_()).m_58903_(), block.getId().toString());
        assertSame(block.get(), ((BlockItem) ForgeRegistries.ITEMS.getValue(block.getId())).getBlock());
    }

    private static List<Object> contents(RegistryObject<CreativeModeTab> tab) {
        // buildContents must run before getDisplayItems is read. Each stack is reduced to its
        // item, so counts and tags play no part in the comparison. The cast to Object only types
        // the list so it can be compared with List.of of the expected items.
        tab.get().buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        return tab.get().getDisplayItems().stream().map(ItemStack::m_41720_).map(Object.class::cast).toList();
    }

    @Test
    void eachBlockPlacesItsBlockEntityAndHasItsItem() {
        assertPlacesWith(FireBlockRegister.TEST_CAMPFIRE, FireBlockRegister.TEST_CAMPFIRE_BE.get());
        assertPlacesWith(FireBlockRegister.S1_1, FireBlockRegister.S1_1_BE.get());
        assertPlacesWith(FogBlockRegister.FOG_GATE, FogBlockRegister.FOG_GATE_BLOCK_ENTITY.get());
        assertFalse(FireBlockRegister.TEST_CAMPFIRE.get().m_49966_().m_61143_(RespawnCampfireBlock.LIT), "unlit until unlocked");
        assertEquals(1, FogBlockRegister.FOG_CONFIGURATOR.get().getMaxStackSize());
    }

    @Test
    void theTabsListTheirItemsInOrder() {
        assertEquals(List.of(FogBlockRegister.CREATIVE_BARREL_ITEM.get(), FogBlockRegister.FOG_GATE_ITEM.get(),
                FogBlockRegister.FOG_CONFIGURATOR.get()), contents(FogBlockRegister.DEFAULT_TAB));
        assertEquals(List.of(FireBlockRegister.TEST_CAMPFIRE_ITEM.get(), FireBlockRegister.S1_1_ITEM.get()),
                contents(FireBlockRegister.DEFAULT_TAB));
        assertEquals("itemGroup.tde.campfire_items", FireBlockRegister.DEFAULT_TAB.get().getDisplayName().getString());
    }
}
