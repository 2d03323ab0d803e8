// Stand-in for Minecraft's CompoundTag: a map from names to NBT values, with binary read/write for buffers.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    // values: Tag (compound, list, string) or a boxed number (Byte, Short, Integer, Long, Float, Double)
    private final Map<String, Object> map = new LinkedHashMap<>();

    public CompoundTag() {}

    /**
     * Returns nothing, where vanilla's put returns the tag it replaced (or null).
     */
    public void m_128365_(String key, Tag tag) { map.put(key, tag); }
    public void m_128359_(String key, String value) { map.put(key, StringTag.m_129297_(value)); }
    public void m_128405_(String key, int value) { map.put(key, value); }
    public void m_128350_(String key, float value) { map.put(key, value); }
    public void m_128347_(String key, double value) { map.put(key, value); }
    public void m_128379_(String key, boolean value) { map.put(key, (byte) (value ? 1 : 0)); }

    public boolean m_128441_(String key) { return map.containsKey(key); }
    public boolean m_128425_(String key, int type) {
        Object v = map.get(key);
        if (v == null) return false;
        int id = typeOf(v);
        return id == type || (type == 99 && id >= TAG_BYTE && id <= TAG_DOUBLE);
    }
    public Set<String> m_128431_() { return map.keySet(); }

    private Number num(String key) { return map.get(key) instanceof Number n ? n : 0; }
    public int m_128451_(String key) { return num(key).intValue(); }
    public float m_128457_(String key) { return num(key).floatValue(); }
    public double m_128459_(String key) { return num(key).doubleValue(); }
    public boolean m_128471_(String key) { return num(key).byteValue() != 0; }
    public String m_128461_(String key) { return map.get(key) instanceof StringTag s ? s.m_7916_() : ""; }
    public CompoundTag m_128469_(String key) { return map.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String key, int elementType) {
        if (map.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == elementType)) return l;
        return new ListTag();
    }

    @Override public byte m_7060_() { return TAG_COMPOUND; }
    @Override public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        map.forEach((k, v) -> copy.map.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
    /**
     * Prints Java's map form, e.g. {a=1}, not the SNBT text vanilla gives, e.g. {a:1}.
     */
    @Override public String toString() { return map.toString(); }

    private static byte typeOf(Object v) {
        if (v instanceof Tag t) return t.m_7060_();
        if (v instanceof Byte) return TAG_BYTE;
        if (v instanceof Short) return TAG_SHORT;
        if (v instanceof Integer) return TAG_INT;
        if (v instanceof Long) return TAG_LONG;
        if (v instanceof Float) return TAG_FLOAT;
        return TAG_DOUBLE;
    }

    // Binary form (the NBT layout: type byte, name, payload; TAG_END = 0 closes a compound).
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.writeByte(typeOf(e.getValue()));
            out.writeUTF(e.getKey());
            writeValue(out, e.getValue());
        }
        out.writeByte(0);
    }

    /**
     * Reads with no size or depth limit, where vanilla's loader charges an NbtAccounter and stops
     * past 512 nested levels.
     */
    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        byte type;
        while ((type = in.readByte()) != 0) {
            String key = in.readUTF();
            tag.map.put(key, readValue(in, type));
        }
        return tag;
    }

    private static void writeValue(DataOutput out, Object v) throws IOException {
        if (v instanceof CompoundTag c) c.write(out);
        else if (v instanceof ListTag l) {
            out.writeByte(l.m_7264_());
            out.writeInt(l.size());
            for (Tag t : l) writeValue(out, t);
        } else if (v instanceof StringTag s) out.writeUTF(s.m_7916_());
        else if (v instanceof Byte b) out.writeByte(b);
        else if (v instanceof Short s) out.writeShort(s);
        else if (v instanceof Integer i) out.writeInt(i);
        else if (v instanceof Long l) out.writeLong(l);
        else if (v instanceof Float f) out.writeFloat(f);
        else out.writeDouble((Double) v);
    }

    /**
     * Byte, int and long array tags have no case here and end in the IOException, though vanilla
     * reads them.
     */
    private static Object readValue(DataInput in, byte type) throws IOException {
        switch (type) {
            case TAG_COMPOUND: return read(in);
            case TAG_LIST: {
                byte et = in.readByte();
                int n = in.readInt();
                ListTag l = new ListTag();
                for (int i = 0; i < n; i++) l.add((Tag) readValue(in, et));
                return l;
            }
            case TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case TAG_BYTE: return in.readByte();
            case TAG_SHORT: return in.readShort();
            case TAG_INT: return in.readInt();
            case TAG_LONG: return in.readLong();
            case TAG_FLOAT: return in.readFloat();
            case TAG_DOUBLE: return in.readDouble();
            default: throw new IOException("unknown NBT type " + type);
        }
    }
}
