/*
 * Registers the mod's weapon items in the "tde" namespace, plus a creative tab that lists them.
 * Six entries are TDEWeaponItem instances, each pairing a float with a TDEWeaponItemProperties
 * built through its Builder: weight, weapon type, a MultiOBBCollider, defend and impact bonuses,
 * and hit and swing sounds taken from EpicFightSounds. A seventh item, MERLIN_GG, is a
 * MerlinSuperGG built on the NETHERITE tier. As with the armor items, every constructor runs
 * inside a supplier at registry time, and the tab reads the registered items back with get().
 */
package com.zalnevo.tde.item;

import com.zalnevo.tde.item.weapon.TDEWeaponItem;
import com.zalnevo.tde.item.weapon.TDEWeaponItemProperties;
import com.zalnevo.tde.item.weapon.TDEWeaponType;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.gameasset.EpicFightSounds;

public class TDEWeaponitems {
    /**
     * This is a second item register in the same namespace as TDEArmorItems. Forge accepts several
     * registers per namespace as long as every id is unique across them.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tde");
    /**
     * Tiers.NETHERITE, 99999999 and 1.6f go straight to the MerlinSuperGG constructor, which is in
     * this package since it is not imported.
     */
    public static final RegistryObject<Item> MERLIN_GG = ITEMS.register("merlin_gg",
            ()-> new MerlinSuperGG(Tiers.NETHERITE, 99999999, 1.6f, new Item.Properties()));
    /**
     * The EpicFightSounds get() calls are inside the supplier, so the sound registry objects are
     * resolved when the item is built at registry time, not when this class loads. Each weapon
     * differs from the others only through these builder values and the leading float.
     */
    public static final RegistryObject<Item> W1_1 = ITEMS.register("w1_1",
            ()-> new TDEWeaponItem(5.0f, new Item.Properties().m_41487_(1),
                    new TDEWeaponItemProperties.Builder()
                        .weight(6.0f)
                        .weaponType(TDEWeaponType.SWORD)
                        .tdeCollider(new MultiOBBCollider(5, 0.1, 0.2, 0.8, 0, 0,-0.5))
                        .defendBonus(0)
                        .impactBonus(0)
                        .hitSound(EpicFightSounds.BLADE_HIT.get())
                        .swingSound(EpicFightSounds.WHOOSH_SMALL.get())
                        .build()));
    /**
     * Uses the same collider numbers as W1_4, (6, 0.1, 0.3, 1.5, 0, 0, -1.5). It has the highest
     * leading float here, 12, and the heaviest weight, 20.
     */
    public static final RegistryObject<Item> W1_2 = ITEMS.register("w1_2",
            ()-> new TDEWeaponItem(12f, new Item.Properties().m_41487_(1),
                    new TDEWeaponItemProperties.Builder()
                            .weight(20f)
                            .weaponType(TDEWeaponType.GREATSWORD)
                            .tdeCollider(new MultiOBBCollider(6, 0.1, 0.3, 1.5, 0, 0,-1.5))
                            .defendBonus(2)
                            .impactBonus(2)
                            .hitSound(EpicFightSounds.BLADE_HIT.get())
                            .swingSound(EpicFightSounds.WHOOSH_BIG.get())
                            .build()));
    public static final RegistryObject<Item> W1_3 = ITEMS.register("w1_3",
            ()-> new TDEWeaponItem(7.0f, new Item.Properties().m_41487_(1),
                    new TDEWeaponItemProperties.Builder()
                            .weight(8.0f)
                            .weaponType(TDEWeaponType.HATCHET)
                            .tdeCollider(new MultiOBBCollider(6, 0.1, 0.4, 0.5, 0, 0,-0.5))
                            .defendBonus(1)
                            .impactBonus(1)
                            .hitSound(EpicFightSounds.BLADE_HIT.get())
                            .swingSound(EpicFightSounds.WHOOSH.get())
                            .build()));
    public static final RegistryObject<Item> W1_4 = ITEMS.register("w1_4",
            ()-> new TDEWeaponItem(9.0f, new Item.Properties().m_41487_(1),
                    new TDEWeaponItemProperties.Builder()
                            .weight(13.0f)
                            .weaponType(TDEWeaponType.LONGBLADE)
                            .tdeCollider(new MultiOBBCollider(6, 0.1, 0.3, 1.5, 0, 0,-1.5))
                            .defendBonus(2)
                            .impactBonus(1)
                            .hitSound(EpicFightSounds.BLADE_HIT.get())
                            .swingSound(EpicFightSounds.WHOOSH.get())
                            .build()));
    /**
     * The chain sets the bonuses before weaponType, but it still calls the same eight builder
     * setters as the other entries.
     */
    public static final RegistryObject<Item> W1_5 = ITEMS.register("w1_5",
            ()-> new TDEWeaponItem(7.0f, new Item.Properties().m_41487_(1),
                    new TDEWeaponItemProperties.Builder()
                            .weight(8.0f)
                            .defendBonus(1)
                            .impactBonus(1)
                            .weaponType(TDEWeaponType.SPEAR)
                            .tdeCollider(new MultiOBBCollider(6, 0.1, 0.2f, 1.8f, 0, 0,-1.5))
                            .hitSound(EpicFightSounds.BLADE_HIT.get())
                            .swingSound(EpicFightSounds.WHOOSH.get())
                            .build()));
    /**
     * This is the only entry whose collider has all three of its last numbers at zero. It also has
     * the largest defendBonus, 4, and is the only one using the blunt hit sound.
     */
    public static final RegistryObject<Item> W1_6 = ITEMS.register("w1_6",
            ()-> new TDEWeaponItem(5.0f, new Item.Properties().m_41487_(1),
                    new TDEWeaponItemProperties.Builder()
                            .weight(12.0f)
                            .defendBonus(4)
                            .impactBonus(2)
                            .weaponType(TDEWeaponType.SHIELD)
                            .tdeCollider(new MultiOBBCollider(6, 0.2, 0.8, 0.8, 0, 0,0))
                            .hitSound(EpicFightSounds.BLUNT_HIT_HARD.get())
                            .swingSound(EpicFightSounds.WHOOSH_BIG.get())
                            .build()));
    public static final DeferredRegister<CreativeModeTab> TDE_WEAPONITEM_TAB = DeferredRegister.create(
            Registries.f_279569_, "tde");
    /**
     * The tab's ItemStack supplier is built from MERLIN_GG, so it also depends on item
     * registration having run. MERLIN_GG is added last, after the six weapons, which are added in
     * id order.
     */
    public static final RegistryObject<CreativeModeTab> DEFAULT_TAB = TDE_WEAPONITEM_TAB.register(
            "tde_weaponitems",
            ()-> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.tde.weaponitems"))
                    .m_257737_(()->new ItemStack(MERLIN_GG.get()))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(W1_1.get());
                        output.m_246326_(W1_2.get());
                        output.m_246326_(W1_3.get());
                        output.m_246326_(W1_4.get());
                        output.m_246326_(W1_5.get());
                        output.m_246326_(W1_6.get());
                        output.m_246326_(MERLIN_GG.get());
                    }).m_257652_()
    );
}
