// Stand-in for Forge's RegisterEvent: fired once a registry; register() only acts for the registry being filled.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class RegisterEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) { this.registryKey = registryKey; }
    public <T> void register(ResourceKey<? extends Registry<T>> key, Identifier id, Supplier<T> supplier) {
        if (key.equals(registryKey)) BuiltInRegistries.<T>byKey(key).register(id, supplier.get());
    }
}
