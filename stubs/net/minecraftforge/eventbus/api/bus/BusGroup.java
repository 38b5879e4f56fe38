// Stand-in for Forge's BusGroup: listeners keyed by event class; a post reaches every listener whose type it is.
package net.minecraftforge.eventbus.api.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;

public final class BusGroup {
    /** Forge's own bus group, for game events. */
    public static final BusGroup DEFAULT = create("default");
    private record Listener(Class<?> type, Consumer<Object> action) {}
    private final List<Listener> listeners = new ArrayList<>();
    private final String name;

    private BusGroup(String name) { this.name = name; }
    public static BusGroup create(String name) { return new BusGroup(name); }
    public String name() { return name; }

    @SuppressWarnings("unchecked")
    public <T> void addListener(Class<T> type, Consumer<T> action) { listeners.add(new Listener(type, event -> action.accept((T) event))); }

    /** Adds each static @SubscribeEvent method of the class as a listener for its parameter's event type. */
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) continue;
            method.setAccessible(true);
            addListener(method.getParameterTypes()[0], event -> {
                try { method.invoke(null, event); }
                catch (IllegalAccessException e) { throw new IllegalStateException(e); }
                catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                    throw new IllegalStateException(e.getCause());
                }
            });
        }
    }

    public <T> T post(T event) {
        for (Listener listener : List.copyOf(listeners)) if (listener.type().isInstance(event)) listener.action().accept(event);
        return event;
    }
}
