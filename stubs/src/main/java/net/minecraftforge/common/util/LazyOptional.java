// Stand-in for Forge's LazyOptional: a capability value computed on first use, which can be invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private Supplier<? extends T> supplier;
    private T value;
    private boolean resolved, valid = true;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
        if (supplier == null) valid = false;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    /**
     * Forge locks the first resolve, but this one is not synchronized, so threads that resolve at
     * the same time may each run the supplier.
     */
    private T getValue() {
        if (!valid) return null;
        if (!resolved) {
            value = supplier.get();
            if (value == null) throw new IllegalStateException("LazyOptional supplier gave null");
            resolved = true;
        }
        return value;
    }

    public boolean isPresent() { return getValue() != null; }

    public void ifPresent(Consumer<? super T> consumer) {
        T v = getValue();
        if (v != null) consumer.accept(v);
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        return isPresent() ? LazyOptional.of(() -> mapper.apply(getValue())) : empty();
    }

    public Optional<T> resolve() { return Optional.ofNullable(getValue()); }

    public T orElse(T other) {
        T v = getValue();
        return v != null ? v : other;
    }

    public T orElseGet(Supplier<? extends T> other) {
        T v = getValue();
        return v != null ? v : other.get();
    }

    public T orElseThrow() {
        T v = getValue();
        if (v == null) throw new java.util.NoSuchElementException("no value present");
        return v;
    }

    /**
     * Forge's LazyOptional also calls the listeners added with addListener when it is invalidated,
     * but this stub only marks the value invalid.
     */
    public void invalidate() {
        if (this != EMPTY) valid = false;
    }
}
