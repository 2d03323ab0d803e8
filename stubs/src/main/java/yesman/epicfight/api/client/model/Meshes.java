// Stand-in for Epic Fight's Meshes: mesh accessors that build their mesh through a loader on first use.
package yesman.epicfight.api.client.model;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.asset.AssetAccessor;

public class Meshes {
    @FunctionalInterface
    public interface MeshConstructor<M extends SkinnedMesh> {
        M invoke(Map<String, float[]> arrayMap, Map<String, int[]> parts, SkinnedMesh parent, Map<String, String> properties);
    }

    /** Gives a mesh constructor its data; no model files exist here, so the mesh gets empty data and no parent. */
    public static class MeshLoader {
        private final ResourceLocation location;

        public MeshLoader(ResourceLocation location) {
            this.location = location;
        }

        public <M extends SkinnedMesh> M loadSkinnedMesh(MeshConstructor<M> constructor) {
            return constructor.invoke(Map.of(), Map.of(), null, Map.of("location", location.toString()));
        }
    }

    public static class MeshAccessor<M extends SkinnedMesh> implements AssetAccessor<M> {
        private final ResourceLocation registryName;
        private final Function<MeshLoader, M> loader;
        private M mesh;

        private MeshAccessor(ResourceLocation registryName, Function<MeshLoader, M> loader) {
            this.registryName = registryName;
            this.loader = loader;
        }

        public static <M extends SkinnedMesh> MeshAccessor<M> create(String namespace, String path, Function<MeshLoader, M> loader) {
            return new MeshAccessor<>(new ResourceLocation(namespace, path), loader);
        }

        @Override
        public synchronized M get() {
            if (mesh == null) mesh = loader.apply(new MeshLoader(registryName));
            return mesh;
        }

        @Override public ResourceLocation registryName() { return registryName; }
    }
}
