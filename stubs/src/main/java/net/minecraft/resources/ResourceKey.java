// Stand-in for Minecraft's ResourceKey: a typed id (registry id + entry id), equal by value.
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceLocation registryName, ResourceLocation location) {
        // Makes a new key on each call, unlike Minecraft, which interns keys so equal ids share
        // one instance.
        return new ResourceKey<>(registryName, location);
    }

    public ResourceLocation m_135782_() { return location; }
    public ResourceLocation m_211136_() { return registryName; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && k.registryName.equals(registryName) && k.location.equals(location);
    }
    @Override public int hashCode() { return registryName.hashCode() * 31 + location.hashCode(); }
    @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
