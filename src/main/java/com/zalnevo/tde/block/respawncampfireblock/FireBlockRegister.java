/*
 * Declares the mod's deferred registries under the namespace tde for two campfire blocks, their
 * block entity types, their block items and one creative tab. Each entry is a supplier, so the
 * .get() calls inside them only resolve once the registry events run. Blocks must therefore exist
 * before the block entity types and items that look them up. Both block entity types build
 * RespawnCampfireBlockEntity, and the tab lists both items.
 */
package com.zalnevo.tde.block.respawncampfireblock;

import com.zalnevo.tde.block.respawncampfireblock.block.S1CampfireBlock;
import com.zalnevo.tde.item.TDEWeaponitems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FireBlockRegister {
    // 创建延迟注册器
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "tde");

    // 注册篝火方块
    public static final RegistryObject<Block> TEST_CAMPFIRE =
            BLOCKS.register("test_campfire",
                    () -> new RespawnCampfireBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50683_)));
    /**
     * S1_1 copies the same vanilla block properties as TEST_CAMPFIRE but is an S1CampfireBlock;
     * its block entity type passes S1_1_BE into the three-argument constructor, since the
     * two-argument one would give every entity the TEST_CAMPFIRE_BE type.
     */
    public static final RegistryObject<Block> S1_1 =
            BLOCKS.register("s1_1",
                    () -> new S1CampfireBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50683_)));

    // 注册方块实体类型
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "tde");

    // 注册方块实体
    public static final RegistryObject<BlockEntityType<RespawnCampfireBlockEntity>> TEST_CAMPFIRE_BE =
            BLOCK_ENTITIES.register("respawn_campfire",
                    () -> BlockEntityType.Builder.m_155273_(
                            RespawnCampfireBlockEntity::new,
                            TEST_CAMPFIRE.get()
                    ).m_58966_(null));
    // 注册方块实体
    public static final RegistryObject<BlockEntityType<RespawnCampfireBlockEntity>> S1_1_BE =
            BLOCK_ENTITIES.register("s1_1",
                    () -> BlockEntityType.Builder.m_155273_(
                            (pos, state) -> new RespawnCampfireBlockEntity(FireBlockRegister.S1_1_BE.get(), pos, state),
                            S1_1.get()
                    ).m_58966_(null));
    // 创建物品注册器
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "tde");

    // 注册篝火物品
    public static final RegistryObject<Item> TEST_CAMPFIRE_ITEM =
            ITEMS.register("test_campfire",
                    () -> new BlockItem(TEST_CAMPFIRE.get(), new Item.Properties()));
    /**
     * Both items use default Item.Properties and share their registry names with the blocks they
     * place.
     */
    public static final RegistryObject<Item> S1_1_ITEM =
            ITEMS.register("s1_1",
                    () -> new BlockItem(S1_1.get(), new Item.Properties()));
    // 注册物品组
    public static final DeferredRegister<CreativeModeTab> TDE_CAMPFIRE_TAB =
            DeferredRegister.create(Registries.f_279569_, "tde");

    /**
     * The icon supplier reads MERLIN_GG from TDEWeaponitems, so the tab depends on that item being
     * registered; the title comes from a translation key.
     */
    public static final RegistryObject<CreativeModeTab> DEFAULT_TAB =
            TDE_CAMPFIRE_TAB.register("tde_campfire_items", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.tde.campfire_items"))
                    .m_257737_(() -> new ItemStack(TDEWeaponitems.MERLIN_GG.get()))
                    .m_257501_((parameters, tabData) -> {
                        // Items appear in the tab in this order: the test campfire first, then
                        // s1_1.
                        tabData.m_246326_(TEST_CAMPFIRE_ITEM.get());
                        tabData.m_246326_(S1_1_ITEM.get());
                    }).m_257652_());
}
