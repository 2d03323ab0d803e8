// Stand-in for Minecraft's CreativeModeTab: a titled tab whose generator fills its list of display items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/**
 * A titled tab with an icon; its generator refills the display list each time the tab is built.
 */
public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() { return displayName; }

    public ItemStack getIconItem() { return iconGenerator.get(); }

    /** Runs the generator again and keeps what it output. */
    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        // Stacks are kept exactly as given, whereas Minecraft's tab builder throws on the same
        // stack added twice and rejects any stack whose count is not 1.
        displayItemsGenerator.accept(parameters, displayItems::add);
    }

    public List<ItemStack> getDisplayItems() { return Collections.unmodifiableList(displayItems); }

    public static class Builder {
        private Component displayName = Component.m_237113_("");
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};

        /** Title. */
        public Builder m_257941_(Component title) {
            this.displayName = title;
            return this;
        }

        /** Icon. */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        /** Display items generator. */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** Build. */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    /** Receives the stacks a tab shows. */
    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        default void m_246326_(ItemLike item) {
            accept(new ItemStack(item));
        }
    }

    /** What the tab is built for: whether the viewer has operator permissions. */
    public record ItemDisplayParameters(boolean hasPermissions) {
    }
}
