// Stand-in for Minecraft's Registry: a plain ordered map of identifiers to entries.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new java.util.IdentityHashMap<>();

    public Registry(ResourceKey<Registry<T>> key) { this.key = key; }
    public ResourceKey<Registry<T>> key() { return key; }
    public <V extends T> V register(Identifier id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.identifier());
        byId.put(id, value); ids.put(value, id);
        return value;
    }
    public Identifier getKey(T value) { return ids.get(value); }
    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(byId.get(id)); }
    /**
     * Unknown ids give null, even for blocks and items; Minecraft's defaulted block and item
     * registries return air instead.
     */
    public T getValue(Identifier id) { return byId.get(id); }
    public boolean containsKey(Identifier id) { return byId.containsKey(id); }
    public Map<Identifier, T> entries() { return java.util.Collections.unmodifiableMap(byId); }
}
