/*
 * Registers the skill book items and a creative tab that lists them. Each registerSkillBook call
 * bumps the shared counter, registers a TDESkillBook named skill_book_N bound to the skill id
 * "tde:" plus the given suffix, and records it in ALL_SKILL_BOOKS, which the tab's display lambda
 * later walks in registration order. Static fields initialise top to bottom, so ITEMS, number and
 * ALL_SKILL_BOOKS must stay above the first registerSkillBook call.
 */
package com.zalnevo.tde.item.uesItem.skillbook;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SkillBookItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tde");
    private static int number = 0; // Incremented before each registration, so the first skill book is "skill_book_1"
    public static final List<RegistryObject<TDESkillBook>> ALL_SKILL_BOOKS = new ArrayList<>();
    /**
     * Registry names come from declaration order, not from the skill: SE_1_1 is skill_book_1,
     * CS_1_1 is skill_book_4 and CS_1_7 is skill_book_10, so inserting or moving a line renames
     * every later book.
     */
    private static RegistryObject<TDESkillBook> registerSkillBook(String skill) {
        number++;
        // The supplier runs only when the deferred register creates its entries, building each
        // book then with a skill id such as "tde:cs1_5".
        RegistryObject<TDESkillBook> book = ITEMS.register("skill_book_" + number, () -> new TDESkillBook(new Item.Properties().m_41487_(1), "tde:" + skill));
        ALL_SKILL_BOOKS.add(book);
        return book;
    }

    public static final RegistryObject<TDESkillBook> SE_1_1 = registerSkillBook("se1_1");
    public static final RegistryObject<TDESkillBook> SE_1_2 = registerSkillBook("se1_2");
    public static final RegistryObject<TDESkillBook> SE_1_3 = registerSkillBook("se1_3");

    public static final RegistryObject<TDESkillBook> CS_1_1 = registerSkillBook("cs1_1");
    public static final RegistryObject<TDESkillBook> CS_1_2 = registerSkillBook("cs1_2");
    public static final RegistryObject<TDESkillBook> CS_1_3 = registerSkillBook("cs1_3");
    public static final RegistryObject<TDESkillBook> CS_1_4 = registerSkillBook("cs1_4");
    public static final RegistryObject<TDESkillBook> CS_1_5= registerSkillBook("cs1_5");
    public static final RegistryObject<TDESkillBook> CS_1_6 = registerSkillBook("cs1_6");
    public static final RegistryObject<TDESkillBook> CS_1_7 = registerSkillBook("cs1_7");


    public static final DeferredRegister<CreativeModeTab> TDE_SKILL_TAB = DeferredRegister.create(Registries.f_279569_, "tde");
    public static final RegistryObject<CreativeModeTab> DEFAULT_TAB = TDE_SKILL_TAB.register("tde_skill_book_items", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("itemgroup.tde.skillbooks"))
            .m_257501_((parameters, tabData) -> {
                // get() runs when the tab contents are built, after item registration, so every
                // book appears in declaration order.
                for (RegistryObject<TDESkillBook> registryObject : ALL_SKILL_BOOKS) {
                    tabData.m_246326_(registryObject.get());
                }
            })
            .m_257652_());
}
