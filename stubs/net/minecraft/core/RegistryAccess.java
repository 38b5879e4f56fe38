// Stand-in for Minecraft's RegistryAccess: looks registries up by their key.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    RegistryAccess BUILT_IN = new RegistryAccess() {};
    default <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) { return BuiltInRegistries.byKey(key); }
}
