/*
 * Declares eight armor items and one creative tab for the "tde" namespace through Forge deferred
 * registers. The items form two four-piece sets, a1_1 and a1_2, each with a helmet, chestplate,
 * leggings and boots. All are built as TDEArmor on the DIRECT_REDUCTION material and differ only
 * in the float passed to TDEArmor. Nothing is constructed when the class loads: the suppliers run
 * when Forge fires the registry events, which happens only once ITEMS and TDE_ARMORITEM_TAB have
 * been registered on the mod event bus. The tab lambda then reads the registered items back
 * through get().
 */
package com.zalnevo.tde.item;

import com.zalnevo.tde.item.armor.TDEArmor;
import com.zalnevo.tde.item.armor.TDEArmorMaterial;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TDEArmorItems {
    /**
     * Shares the "tde" namespace with the weapon register, so no id here may repeat an id
     * registered there.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tde");
    /**
     * In the a1_1 set the chestplate gets 0.15 and the other three pieces get 0.08. The a1_2 set
     * lowers these to 0.1 for the chestplate and 0.05 for the rest.
     */
    public static final RegistryObject<Item> A1_1_1 = ITEMS.register("a1_1_1",
            ()-> new TDEArmor(TDEArmorMaterial.DIRECT_REDUCTION, ArmorItem.Type.HELMET, 0.08f, new Item.Properties()));
    public static final RegistryObject<Item> A1_1_2 = ITEMS.register("a1_1_2",
            ()-> new TDEArmor(TDEArmorMaterial.DIRECT_REDUCTION, ArmorItem.Type.CHESTPLATE, 0.15f, new Item.Properties()));
    public static final RegistryObject<Item> A1_1_3 = ITEMS.register("a1_1_3",
            ()-> new TDEArmor(TDEArmorMaterial.DIRECT_REDUCTION, ArmorItem.Type.LEGGINGS, 0.08f, new Item.Properties()));
    public static final RegistryObject<Item> A1_1_4 = ITEMS.register("a1_1_4",
            ()-> new TDEArmor(TDEArmorMaterial.DIRECT_REDUCTION, ArmorItem.Type.BOOTS, 0.08f, new Item.Properties()));
    public static final RegistryObject<Item> A1_2_1 = ITEMS.register("a1_2_1",
            ()-> new TDEArmor(TDEArmorMaterial.DIRECT_REDUCTION, ArmorItem.Type.HELMET, 0.05f, new Item.Properties()));
    public static final RegistryObject<Item> A1_2_2 = ITEMS.register("a1_2_2",
            ()-> new TDEArmor(TDEArmorMaterial.DIRECT_REDUCTION, ArmorItem.Type.CHESTPLATE, 0.1f, new Item.Properties()));
    public static final RegistryObject<Item> A1_2_3 = ITEMS.register("a1_2_3",
            ()-> new TDEArmor(TDEArmorMaterial.DIRECT_REDUCTION, ArmorItem.Type.LEGGINGS, 0.05f, new Item.Properties()));
    public static final RegistryObject<Item> A1_2_4 = ITEMS.register("a1_2_4",
            ()-> new TDEArmor(TDEArmorMaterial.DIRECT_REDUCTION, ArmorItem.Type.BOOTS, 0.05f, new Item.Properties()));
    public static final DeferredRegister<CreativeModeTab> TDE_ARMORITEM_TAB = DeferredRegister.create(
            Registries.f_279569_, "tde");
    /**
     * Calling get() inside this lambda only works after item registration has finished. The items
     * appear in the order of the calls below, with the a1_1 set before the a1_2 set.
     */
    public static final RegistryObject<CreativeModeTab> DEFAULT_TAB = TDE_ARMORITEM_TAB.register(
            "tde_armor_items",
            ()-> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.tde.armoritems"))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(A1_1_1.get());
                        output.m_246326_(A1_1_2.get());
                        output.m_246326_(A1_1_3.get());
                        output.m_246326_(A1_1_4.get());
                        output.m_246326_(A1_2_1.get());
                        output.m_246326_(A1_2_2.get());
                        output.m_246326_(A1_2_3.get());
                        output.m_246326_(A1_2_4.get());
                    }).m_257652_()
    );

}
