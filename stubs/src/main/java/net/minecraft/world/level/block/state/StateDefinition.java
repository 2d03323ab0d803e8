// Stand-in for Minecraft's StateDefinition: every combination of an owner's properties, one state object each.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition);
    }

    private final O owner;
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new LinkedHashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        // Properties stay in the order added, which sets the order of states and so the first
        // state; Minecraft sorts them by name.
        this.properties = List.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : this.properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> c : combos) {
            Map<Property<?>, Comparable<?>> values = Collections.unmodifiableMap(c);
            states.put(values, factory.create(owner, values, this));
        }
    }

    /** The first state: each property at its first possible value. */
    public S m_61090_() {
        return states.values().iterator().next();
    }

    /** The state holding exactly these values (used by BlockState.m_61124_). */
    public S with(Map<Property<?>, Comparable<?>> values) {
        S s = states.get(values);
        if (s == null) throw new IllegalArgumentException("No state with " + values + " for " + owner);
        return s;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> p : props) {
                // Repeats are caught by identity only; Minecraft rejects a repeated name, an
                // invalid name and a property with fewer than two values.
                if (properties.contains(p)) throw new IllegalArgumentException("Duplicate property " + p.m_61708_());
                properties.add(p);
            }
            return this;
        }

        public StateDefinition<O, S> m_61101_(Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
