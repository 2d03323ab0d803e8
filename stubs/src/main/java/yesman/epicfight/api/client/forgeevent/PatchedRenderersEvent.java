// Stand-in for Epic Fight's PatchedRenderersEvent: lets mods name the patched renderer of each entity type.
package yesman.epicfight.api.client.forgeevent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class PatchedRenderersEvent extends Event {
    /** Records, per entity type, the factory of its patched renderer. */
    public static class Add extends PatchedRenderersEvent {
        private final EntityRendererProvider.Context context;
        private final Map<EntityType<?>, Function<EntityType<?>, ?>> renderers = new LinkedHashMap<>();

        public Add(EntityRendererProvider.Context context) {
            this.context = context;
        }

        public void addPatchedEntityRenderer(EntityType<?> entityType, Function<EntityType<?>, ?> provider) {
            renderers.put(entityType, provider);
        }

        public EntityRendererProvider.Context getContext() { return context; }

        public Map<EntityType<?>, Function<EntityType<?>, ?>> getRenderers() { return Collections.unmodifiableMap(renderers); }
    }
}
