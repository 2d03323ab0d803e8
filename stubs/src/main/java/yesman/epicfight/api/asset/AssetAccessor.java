// Stand-in for Epic Fight's AssetAccessor: a named handle that yields an asset.
package yesman.epicfight.api.asset;

import net.minecraft.resources.ResourceLocation;

public interface AssetAccessor<O> {
    O get();

    ResourceLocation registryName();

    default boolean isPresent() {
        return get() != null;
    }
}
