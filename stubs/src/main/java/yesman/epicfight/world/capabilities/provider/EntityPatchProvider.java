// Stand-in for Epic Fight's EntityPatchProvider: makes an entity's patch from the factory registered for its type and gives it as a capability.
package yesman.epicfight.world.capabilities.provider;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import yesman.epicfight.api.forgeevent.EntityPatchRegistryEvent;
import yesman.epicfight.client.world.capabilites.entitypatch.player.AbstractClientPlayerPatch;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class EntityPatchProvider implements ICapabilityProvider {
    private static final Map<EntityType<?>, Function<Entity, Supplier<EntityPatch<?>>>> CAPABILITIES = new HashMap<>();
    private static final Map<EntityType<?>, Function<Entity, Supplier<EntityPatch<?>>>> CUSTOM_CAPABILITIES = new HashMap<>();

    private EntityPatch<?> capability;
    private final LazyOptional<EntityPatch<?>> optional = LazyOptional.of(() -> this.capability);

    // Epic Fight's own patches (players), then posts EntityPatchRegistryEvent on the mod bus so mods add or replace theirs.
    public static void registerEntityPatches() {
        CAPABILITIES.put(EntityType.f_20532_, entity -> entity instanceof ServerPlayer ? ServerPlayerPatch::new : () -> null);
        EntityPatchRegistryEvent event = new EntityPatchRegistryEvent(CAPABILITIES);
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
    }

    // Client side: the local player and the other players seen by the client get client patches;
    // any other player keeps the factory registered before.
    public static void registerEntityPatchesClient() {
        Function<Entity, Supplier<EntityPatch<?>>> common = CAPABILITIES.get(EntityType.f_20532_);
        CAPABILITIES.put(EntityType.f_20532_, entity -> {
            if (entity instanceof LocalPlayer) return LocalPlayerPatch::new;
            if (entity instanceof AbstractClientPlayer) return AbstractClientPlayerPatch::new;
            return common != null ? common.apply(entity) : () -> null;
        });
    }

    // Forgets the patches set by data (CUSTOM_CAPABILITIES wins over CAPABILITIES when both have a type).
    public static void clear() {
        CUSTOM_CAPABILITIES.clear();
    }

    // Makes the patch for the entity's type (none when no factory gives one) and runs its onConstructed.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public EntityPatchProvider(Entity entity) {
        Function<Entity, Supplier<EntityPatch<?>>> factory = CUSTOM_CAPABILITIES.getOrDefault(entity.m_6095_(), CAPABILITIES.get(entity.m_6095_()));
        if (factory != null) {
            Supplier<EntityPatch<?>> supplier = factory.apply(entity);
            this.capability = supplier != null ? supplier.get() : null;
            if (this.capability != null) ((EntityPatch) this.capability).onConstructed(entity);
        }
    }

    public boolean hasCapability() { return capability != null; }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return capability == null ? LazyOptional.empty() : EpicFightCapabilities.ENTITY_PATCH.orEmpty(cap, optional.cast());
    }
}
