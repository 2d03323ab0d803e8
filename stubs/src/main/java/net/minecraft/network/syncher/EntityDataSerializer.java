// Stand-in for Minecraft's EntityDataSerializer: names the value type a synched data entry holds.
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {
    private final Class<?> type;

    EntityDataSerializer(Class<?> type) {
        this.type = type;
    }

    /** Fails when a value of the wrong type is stored under an accessor of this serializer. */
    T check(Object value) {
        if (value == null || !type.isInstance(value))
            throw new IllegalArgumentException("synched data expects " + type.getSimpleName() + ", got " + value);
        @SuppressWarnings("unchecked") T t = (T) value;
        return t;
    }

    @Override
    public String toString() {
        return "EntityDataSerializer[" + type.getSimpleName() + "]";
    }
}
