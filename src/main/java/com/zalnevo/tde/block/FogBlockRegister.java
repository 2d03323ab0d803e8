/*
 * Declares the mod's deferred registries under the tde namespace: the fog gate and creative barrel
 * blocks, the fog gate block entity type, their block items plus the configurator item, and a
 * creative tab that lists them. Nothing is built when the class loads, because each supplier runs
 * only when Forge fills its registry. That is why suppliers here can call get() on entries from
 * another register. Each DeferredRegister has to be attached to the mod event bus before its
 * entries exist.
 */
package com.zalnevo.tde.block;

import com.zalnevo.tde.block.fogblock.BarrierConfiguratorItem;
import com.zalnevo.tde.block.fogblock.FogBlock;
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

public class FogBlockRegister {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS,"tde");
    public static final RegistryObject<Block> FOG_GATE =
            BLOCKS.register("fog_gate",()->new FogBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50375_)));
    public static final RegistryObject<Block> CREATIVE_BARREL=
            BLOCKS.register("creative_barrel",CreativeBarrelBlock::new);


    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES,"tde");
    /**
     * The supplier calls FOG_GATE.get(), so the block must already be registered when this type is
     * built; FogBlockEntity's constructor reads this entry back with get().
     */
    public static final RegistryObject<BlockEntityType<FogBlock.FogBlockEntity>> FOG_GATE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("fog_gate_entity",
                    ()->BlockEntityType.Builder.m_155273_(FogBlock.FogBlockEntity::new,FOG_GATE.get()).m_58966_(null));

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS,"tde");
    /**
     * Block and item both use the id fog_gate, but they live in separate registries, so the names
     * do not clash.
     */
    public static final RegistryObject<Item> FOG_GATE_ITEM =
            ITEMS.register("fog_gate",()->new BlockItem(FOG_GATE.get(),new Item.Properties()));
    public static final RegistryObject<Item> CREATIVE_BARREL_ITEM =
            ITEMS.register("creative_barrel",()->new BlockItem(CREATIVE_BARREL.get(),new Item.Properties()));
    public static final RegistryObject<Item> FOG_CONFIGURATOR =
            ITEMS.register("fog_configurator",()->new BarrierConfiguratorItem(new Item.Properties().m_41487_(1)));



    public static final DeferredRegister<CreativeModeTab> TDE_FOG_GATE_TAB=
            DeferredRegister.create(Registries.f_279569_,"tde");

    public static final RegistryObject<CreativeModeTab> DEFAULT_TAB=
            TDE_FOG_GATE_TAB.register("fog_gate_items", ()-> CreativeModeTab.builder().m_257941_(
                    Component.m_237115_("itemGroup.tde.fog_gate_items"))
                    .m_257737_(()-> new ItemStack(TDEWeaponitems.MERLIN_GG.get()))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(CREATIVE_BARREL_ITEM.get());
                        output.m_246326_(FOG_GATE_ITEM.get());
                        output.m_246326_(FOG_CONFIGURATOR.get());
                    })
                    .m_257652_());
}
