// Stand-in for Epic Fight's ExtendableEnumManager: gives enum values from many enums one shared id space.
package yesman.epicfight.api.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ExtendableEnumManager<T> {
    private final String enumName;
    private final List<T> byId = new ArrayList<>();
    private final Map<String, T> byName = new HashMap<>();

    public ExtendableEnumManager(String enumName) {
        this.enumName = enumName;
    }

    private final Map<String, List<Class<? extends T>>> enumClassesByMod = new LinkedHashMap<>();

    /** Registers the value and returns its universal ordinal (a repeated name keeps the first value for name lookups). */
    public synchronized int assign(T value) {
        byName.putIfAbsent(value.toString().toLowerCase(Locale.ROOT), value);
        byId.add(value);
        return byId.size() - 1;
    }

    /** Records a mod's enum class and initialises it, so each of its values gets its ordinal now. */
    public synchronized void registerEnumCls(String modid, Class<? extends T> enumClass) {
        enumClassesByMod.computeIfAbsent(modid, k -> new ArrayList<>()).add(enumClass);
        enumClass.getEnumConstants();
    }

    public synchronized Map<String, List<Class<? extends T>>> getEnumClasses() {
        return Collections.unmodifiableMap(enumClassesByMod);
    }

    public T get(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
    public T get(String name) { return byName.get(name.toLowerCase(Locale.ROOT)); }
    public List<T> universalValues() { return Collections.unmodifiableList(byId); }
}
