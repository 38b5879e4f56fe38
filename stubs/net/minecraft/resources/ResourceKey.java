// Stand-in for Minecraft's ResourceKey: a registry name paired with an entry's identifier.
package net.minecraft.resources;

/**
 * Unlike Minecraft's, equal keys here are not one interned object.
 */
public record ResourceKey<T>(Identifier registry, Identifier identifier) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, Identifier id) {
        return new ResourceKey<>(registry.identifier(), id);
    }
    public static <T> ResourceKey<net.minecraft.core.Registry<T>> createRegistryKey(Identifier id) {
        return new ResourceKey<>(Identifier.withDefaultNamespace("root"), id);
    }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + identifier + "]"; }
}
