// Stand-in for Forge's IForgeRegistry: a registry mapping ids to entries (implemented by ForgeRegistry).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceLocation getRegistryName();

    void register(ResourceLocation id, V value);

    V getValue(ResourceLocation id);

    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation id);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();

    Optional<Holder.Reference<V>> getDelegate(ResourceLocation id);
}
