// Stand-in for Minecraft's Holder: a reference to a registered (or direct) value.
package net.minecraft.core;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public interface Holder<T> {
    T value();

    /** A holder for a registry entry, known by its id. */
    class Reference<T> implements Holder<T>, Supplier<T> {
        private final ResourceLocation key;
        private final T value;

        public Reference(ResourceLocation key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceLocation key() { return key; }
        @Override public T value() { return value; }
        @Override public T get() { return value; }
    }
}
