// Stand-in for Minecraft's StringTag: an NBT string value.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String value;

    private StringTag(String value) { this.value = value; }

    public static StringTag m_129297_(String value) { return new StringTag(value); }

    public String m_7916_() { return value; }
    @Override public byte m_7060_() { return TAG_STRING; }
    @Override public StringTag m_6426_() { return this; }
    @Override public boolean equals(Object o) { return o instanceof StringTag t && t.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    /**
     * Wraps the text in double quotes without escaping, unlike Minecraft, whose string form
     * escapes quotes and backslashes.
     */
    @Override public String toString() { return "\"" + value + "\""; }
}
