// Stand-in for Forge's DeferredRegister: entries registered, in order, when the mod bus group fires their RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modId;
    private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modId) { this.registryKey = registryKey; this.modId = modId; }
    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modId) { return new DeferredRegister<>(registry.key(), modId); }
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String modId) { return new DeferredRegister<>(registryKey, modId); }

    /**
     * No duplicate-name or late-registration check, though Forge's register throws on both; a name
     * added after its RegisterEvent fired is never registered here.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(Identifier.fromNamespaceAndPath(modId, name));
        entries.put(object, supplier);
        return object;
    }

    public void register(BusGroup modBusGroup) {
        modBusGroup.addListener(RegisterEvent.class, event -> entries.forEach((object, supplier) ->
                event.register(registryKey, object.getId(), () -> { T value = supplier.get(); object.bind(value); return value; })));
    }
}
