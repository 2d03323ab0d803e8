// Stand-in for Minecraft's ListTag: an NBT list of tags of one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public ListTag() {}

    /** Element type id, 0 when empty. */
    public int m_7264_() { return list.isEmpty() ? 0 : list.get(0).m_7060_(); }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    /**
     * No type check here, unlike vanilla, which throws when the new tag's type differs; replacing
     * element 0 also changes what m_7264_ reports.
     */
    @Override public Tag set(int i, Tag t) { return list.set(i, t); }
    @Override public void add(int i, Tag t) {
        if (!list.isEmpty() && t.m_7060_() != m_7264_())
            throw new UnsupportedOperationException("ListTag holds type " + m_7264_() + ", not " + t.m_7060_());
        list.add(i, t);
    }
    @Override public Tag remove(int i) { return list.remove(i); }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }
    public String m_128778_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof StringTag s ? s.m_7916_() : "";
    }

    @Override public byte m_7060_() { return TAG_LIST; }
    @Override public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.list.add(t.m_6426_());
        return copy;
    }
}
