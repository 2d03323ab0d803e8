// Stand-in for Forge's RegisterEvent: posted on the mod bus once per registry; DeferredRegisters fill that registry.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) { this.registry = registry; }

    public ResourceLocation getRegistryName() { return registry.getRegistryName(); }

    public ForgeRegistry<?> getForgeRegistry() { return registry; }

    /** Registers one entry if this event is for the named registry. */
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceLocation registryName, ResourceLocation id, Supplier<T> value) {
        if (registryName.equals(getRegistryName())) ((ForgeRegistry<T>) registry).register(id, value.get());
    }
}
