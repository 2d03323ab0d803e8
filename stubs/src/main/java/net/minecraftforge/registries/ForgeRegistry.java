// Stand-in for Forge's registry implementation: an ordered id<->entry map; all registries are kept by name.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    private ForgeRegistry(ResourceLocation name) { this.name = name; }

    /** The registry with this id, made empty on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> byName(ResourceLocation name) {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(name, ForgeRegistry::new);
    }

    /** Every registry in the order RegisterEvents are posted: the game's own in its order (sounds before the blocks and items that use them), then the others in creation order. */
    public static synchronized List<ForgeRegistry<?>> all() {
        List<IForgeRegistry<?>> order = List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.BLOCKS,
                ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS, ForgeRegistries.PARTICLE_TYPES, ForgeRegistries.BLOCK_ENTITY_TYPES);
        List<ForgeRegistry<?>> list = new ArrayList<>();
        for (IForgeRegistry<?> r : order) list.add((ForgeRegistry<?>) r);
        for (ForgeRegistry<?> r : REGISTRIES.values()) if (!list.contains(r)) list.add(r);
        return list;
    }

    @Override public ResourceLocation getRegistryName() { return name; }

    @Override
    public void register(ResourceLocation id, V value) {
        if (value == null) throw new NullPointerException("null entry for " + id + " in " + name);
        if (byId.containsKey(id)) throw new IllegalStateException("duplicate id " + id + " in registry " + name);
        if (byValue.containsKey(value)) throw new IllegalStateException("entry " + value + " already registered as " + byValue.get(value));
        byId.put(id, value);
        byValue.put(value, id);
    }

    /**
     * An unknown id gives null here even for blocks and items, where Forge's defaulted registries
     * give their default entry (air).
     */
    @Override public V getValue(ResourceLocation id) { return byId.get(id); }
    @Override public ResourceLocation getKey(V value) { return byValue.get(value); }
    @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    @Override public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(byId.values()); }

    @Override
    public Optional<Holder.Reference<V>> getDelegate(ResourceLocation id) {
        V v = byId.get(id);
        return v == null ? Optional.empty() : Optional.of(new Holder.Reference<>(id, v));
    }

    @Override public String toString() { return "Registry[" + name + ", " + byId.size() + " entries]"; }
}
