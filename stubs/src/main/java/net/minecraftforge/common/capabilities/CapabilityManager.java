// Stand-in for Forge's CapabilityManager: one Capability per type name, marked registered by RegisterCapabilitiesEvent.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
    private static final Map<String, Capability<?>> BY_NAME = new HashMap<>();

    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return get(type.getType());
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> Capability<T> get(String name) {
        return (Capability<T>) BY_NAME.computeIfAbsent(name, Capability::new);
    }
}
