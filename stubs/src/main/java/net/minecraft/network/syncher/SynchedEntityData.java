// Stand-in for Minecraft's SynchedEntityData: an entity's data entries by accessor id (define, get, set).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    /** Last id handed out per class; a class continues from its nearest superclass that has ids. */
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (LAST_ID.containsKey(clazz)) {
            id = LAST_ID.get(clazz) + 1;
        } else {
            id = 0;
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (LAST_ID.containsKey(c)) {
                    id = LAST_ID.get(c) + 1;
                    break;
                }
            }
        }
        if (id > 254) throw new IllegalArgumentException("Data value id is too big: " + id);
        LAST_ID.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        int id = key.m_135015_();
        if (values.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + " in " + entity.getClass().getName());
        // Rejects null or a value of the wrong class, a check Minecraft's define does not make.
        values.put(id, key.m_135016_().check(value));
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) {
        int id = key.m_135015_();
        if (!values.containsKey(id)) throw new IllegalStateException("Undefined synched data " + id + " for " + entity.getClass().getName());
        @SuppressWarnings("unchecked") T t = (T) values.get(id);
        return t;
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        int id = key.m_135015_();
        if (!values.containsKey(id)) throw new IllegalStateException("Undefined synched data " + id + " for " + entity.getClass().getName());
        T v = key.m_135016_().check(value);
        // Never notifies the entity or marks the entry dirty, unlike Minecraft, which does both
        // when the value changes.
        values.put(id, v);
    }
}
