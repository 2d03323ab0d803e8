// Stand-in for Minecraft's ResourceLocation: a namespace:path id with equality by value, checked as 1.20.1 checks it.
package net.minecraft.resources;

import net.minecraft.ResourceLocationException;

/**
 * Parses and checks a namespace:path id; an id with nothing before its first colon gets minecraft,
 * and ordering compares path before namespace.
 */
public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String id) {
        this(id.indexOf(':') > 0 ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    /** Namespace: a-z 0-9 _ - . only; path: the same and /. Anything else is refused. */
    public ResourceLocation(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_.\\-/]*")) {
            throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace or [a-z0-9/._-] in path of location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
