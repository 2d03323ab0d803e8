// Stand-in for Epic Fight's EntityPatchRegistryEvent: collects, per entity type, how to make its entity patch.
package yesman.epicfight.api.forgeevent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;

public class EntityPatchRegistryEvent extends Event {
    private final Map<EntityType<?>, Function<Entity, Supplier<EntityPatch<?>>>> typeEntry;

    public EntityPatchRegistryEvent() {
        this(new LinkedHashMap<>());
    }

    public EntityPatchRegistryEvent(Map<EntityType<?>, Function<Entity, Supplier<EntityPatch<?>>>> typeEntry) {
        this.typeEntry = typeEntry;
    }

    /** The live map: put(type, entity -> patch supplier). */
    public Map<EntityType<?>, Function<Entity, Supplier<EntityPatch<?>>>> getTypeEntry() {
        return typeEntry;
    }
}
