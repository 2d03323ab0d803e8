// Stand-in for Forge's Event: the base of bus events, cancelable when the class is marked @Cancelable.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public Event() {}

    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass())
            if (c.isAnnotationPresent(Cancelable.class)) return true;
        return false;
    }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (cancel && !isCancelable())
            throw new UnsupportedOperationException("event " + getClass().getName() + " is not cancelable");
        canceled = cancel;
    }
}
