// Stand-in for Forge's IEventBus: register handler objects/classes and listeners, post events to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class: its static @SubscribeEvent methods; any other object: its instance @SubscribeEvent methods. */
    void register(Object target);

    /** The event type is read from the consumer's class when it declares it, else learned on the first mismatching post. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Calls, in registration order, the listeners whose event type is assignable from the event's class; returns isCanceled(). */
    boolean post(Event event);
}
