// Stand-in for Epic Fight's EpicFightCapabilities: the entity patch capability and the lookup of an entity's patch.
package yesman.epicfight.world.capabilities;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;

public class EpicFightCapabilities {
    @SuppressWarnings("rawtypes")
    public static final Capability<EntityPatch> ENTITY_PATCH = CapabilityManager.get(new CapabilityToken<>() {});

    // The entity's patch when it is of the given type, else null (also for a null entity).
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T extends EntityPatch> T getEntityPatch(Entity entity, Class<T> type) {
        if (entity == null) return null;
        EntityPatch patch = entity.getCapability(ENTITY_PATCH).orElse(null);
        return type.isInstance(patch) ? (T) patch : null;
    }
}
