// Stand-in for Epic Fight's SkillDataKey: a typed key of per-container skill data, bound to skill classes.
package yesman.epicfight.skill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import yesman.epicfight.api.utils.PacketBufferCodec;

public class SkillDataKey<T> {
    private static final List<SkillDataKey<?>> KEYS = new ArrayList<>();

    private final int id;
    private final PacketBufferCodec<T> codec;
    private final T defaultValue;
    private final boolean syncronized;
    private final Class<?>[] skillClasses;

    private SkillDataKey(int id, PacketBufferCodec<T> codec, T defaultValue, boolean syncronized, Class<?>[] skillClasses) {
        this.id = id;
        this.codec = codec;
        this.defaultValue = defaultValue;
        this.syncronized = syncronized;
        this.skillClasses = skillClasses;
    }

    public static <T> SkillDataKey<T> createSkillDataKey(PacketBufferCodec<T> codec, T defaultValue, boolean syncronized, Class<?>... skillClasses) {
        SkillDataKey<T> key = new SkillDataKey<>(KEYS.size(), codec, defaultValue, syncronized, skillClasses);
        KEYS.add(key);
        return key;
    }

    // Every key created so far, in creation order (the id is the index).
    public static List<SkillDataKey<?>> keys() { return Collections.unmodifiableList(KEYS); }

    public int getId() { return id; }
    public PacketBufferCodec<T> getCodec() { return codec; }
    public T defaultValue() { return defaultValue; }
    public boolean syncronized() { return syncronized; }

    // True when a skill of this class (or a subclass of a bound class) keeps this key.
    public boolean isBoundTo(Class<?> skillClass) {
        for (Class<?> c : skillClasses) {
            if (c.isAssignableFrom(skillClass)) return true;
        }
        return false;
    }
}
