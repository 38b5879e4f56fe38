// Stand-in for Forge's EventBus: one event type's view of a bus group.
package net.minecraftforge.eventbus.api.bus;

import java.util.function.Consumer;

public record EventBus<T>(BusGroup group, Class<T> type) {
    public static <T> EventBus<T> create(BusGroup group, Class<T> type) { return new EventBus<>(group, type); }
    public void addListener(Consumer<T> listener) { group.addListener(type, listener); }
    public T post(T event) { return group.post(event); }
}
