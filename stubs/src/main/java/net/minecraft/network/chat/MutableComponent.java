// Stand-in for Minecraft's MutableComponent: a literal text or a translation key.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;

    public MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public boolean isTranslatable() { return translatable; }

    /**
     * A translatable text returns its key here, where Minecraft looks the key up in the current
     * language.
     */
    @Override public String getString() { return text; }
    @Override public String toString() { return (translatable ? "translatable{" : "literal{") + text + "}"; }
    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && m.translatable == translatable && m.text.equals(text);
    }
    @Override public int hashCode() { return text.hashCode() * 31 + (translatable ? 1 : 0); }
}
