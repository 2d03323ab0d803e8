// Stand-in for Forge's Capability: a handle for one capability type, compared by identity.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public final class Capability<T> {
    private final String name;
    boolean registered;

    Capability(String name) { this.name = name; }

    public String getName() { return name; }

    public boolean isRegistered() { return registered; }

    /** The given instance when toCheck is this capability, else empty. */
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) {
        return this == toCheck ? inst.cast() : LazyOptional.empty();
    }

    @Override public String toString() { return "Capability[" + name + (registered ? "" : ", unregistered") + "]"; }
}
