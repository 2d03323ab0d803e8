// Stand-in for Forge's event bus implementation: a list of typed listeners called in registration order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private static final Pattern CAST_TARGET = Pattern.compile("cannot be cast to class (\\S+)");

    private static final class Listener {
        Class<?> type; // null until known (lambda addListener)
        Type generic; // for GenericEvent handlers declared with a class argument, else null
        final Object owner;
        final Consumer<Event> call;
        Listener(Class<?> type, Object owner, Consumer<Event> call) {
            this.type = type;
            this.owner = owner;
            this.call = call;
        }
        boolean accepts(Event e) {
            return type.isInstance(e) && (generic == null || !(e instanceof GenericEvent<?> g) || g.getGenericType() == generic);
        }
    }

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) { this.name = name; }

    @Override public String toString() { return "EventBus[" + name + "]"; }

    /** What each listener was registered from (a class, an object or a consumer), in order; the loader prints it. */
    public List<Object> getListenerOwners() {
        List<Object> owners = new ArrayList<>();
        for (Listener l : listeners) owners.add(l.owner);
        return owners;
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Class<?> c = cls; c != null && c != Object.class; c = statics ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event argument");
                m.setAccessible(true);
                Object receiver = statics ? null : target;
                Listener l = new Listener(m.getParameterTypes()[0], target, e -> invoke(m, receiver, e));
                if (m.getGenericParameterTypes()[0] instanceof ParameterizedType p && p.getActualTypeArguments()[0] instanceof Class<?> arg)
                    l.generic = arg;
                listeners.add(l);
            }
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge's bus reads a lambda's event type when the lambda is added. Here a lambda listener
        // has a null type, so post hands it every event until callUntyped learns its type from the
        // failed cast.
        listeners.add(new Listener(declaredType(consumer.getClass()), consumer, (Consumer<Event>) consumer));
    }

    /** Consumer<X> declared on a named/anonymous class; lambdas and method references give null. */
    private static Class<?> declaredType(Class<?> c) {
        for (; c != null; c = c.getSuperclass())
            for (Type t : c.getGenericInterfaces())
                if (t instanceof ParameterizedType p && p.getRawType() == Consumer.class
                        && p.getActualTypeArguments()[0] instanceof Class<?> arg)
                    return arg;
        return null;
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            // Forge's bus runs listeners by priority and still calls those marked to receive
            // canceled events. This stub calls them in registration order and stops the loop at
            // the first cancel, so later listeners never see a canceled event.
            if (event.isCanceled()) break;
            if (l.type != null) {
                if (l.accepts(event)) l.call.accept(event);
            } else {
                callUntyped(l, event);
            }
        }
        return event.isCanceled();
    }

    // A lambda's event type is erased: call it; a ClassCastException thrown right here (the lambda's
    // own cast; its frame is hidden) means the event is not for it, and names the type it takes.
    private void callUntyped(Listener l, Event event) {
        try {
            l.call.accept(event);
        } catch (ClassCastException ex) {
            StackTraceElement[] st = ex.getStackTrace();
            boolean mismatch = st.length > 0 && st[0].getClassName().equals(EventBus.class.getName())
                    && st[0].getMethodName().equals("callUntyped");
            if (!mismatch) throw ex;
            Matcher m = CAST_TARGET.matcher(String.valueOf(ex.getMessage()));
            if (m.find()) {
                try {
                    l.type = Class.forName(m.group(1), false, l.owner.getClass().getClassLoader());
                } catch (ClassNotFoundException | LinkageError ignored) {
                    // stays untyped; tried again on the next post
                }
            }
        }
    }
}
