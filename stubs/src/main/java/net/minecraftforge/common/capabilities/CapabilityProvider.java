// Stand-in for Forge's CapabilityProvider: holds the providers attached to an object (by AttachCapabilitiesEvent) and asks them.
package net.minecraftforge.common.capabilities;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Entity extends this (super(Entity.class)) and calls gatherCapabilities() at the end of its
 * constructor, as Forge does; or an object holds one made with (baseClass, owner).
 */
public class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private final B owner;
    private Map<ResourceLocation, ICapabilityProvider> caps;
    private boolean valid = true;

    @SuppressWarnings("unchecked")
    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
        this.owner = (B) this;
    }

    public CapabilityProvider(Class<B> baseClass, B owner) {
        this.baseClass = baseClass;
        this.owner = owner;
    }

    /** Posts AttachCapabilitiesEvent<B> for the owner on the Forge bus and keeps what the handlers attached. */
    public final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, owner);
        MinecraftForge.EVENT_BUS.post(event);
        caps = new LinkedHashMap<>(event.getCapabilities());
    }

    public final Map<ResourceLocation, ICapabilityProvider> getAttachedCapabilities() {
        if (caps == null) gatherCapabilities();
        return Collections.unmodifiableMap(caps);
    }

    /** The first attached provider's value for a registered capability; empty when invalidated. */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!valid || cap == null || !cap.isRegistered()) return LazyOptional.empty();
        for (ICapabilityProvider p : getAttachedCapabilities().values()) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() { valid = false; }

    public void reviveCaps() { valid = true; }

    /** The NBT of every attached provider that is INBTSerializable, by its key. */
    @SuppressWarnings("unchecked")
    public CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        getAttachedCapabilities().forEach((k, p) -> {
            if (p instanceof INBTSerializable<?> s) tag.m_128365_(k.toString(), ((INBTSerializable<Tag>) s).serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void deserializeCaps(CompoundTag tag) {
        getAttachedCapabilities().forEach((k, p) -> {
            if (p instanceof INBTSerializable<?> s && tag.m_128441_(k.toString()))
                ((INBTSerializable<CompoundTag>) s).deserializeNBT(tag.m_128469_(k.toString()));
        });
    }
}
