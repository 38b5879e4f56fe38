// Stand-in for Forge's RegistryObject: filled when its registry's RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.Identifier;

public final class RegistryObject<T> implements Supplier<T> {
    private final Identifier id;
    private T value;

    /**
     * Only DeferredRegister can create one; Forge also offers RegistryObject.create.
     */
    RegistryObject(Identifier id) { this.id = id; }
    public Identifier getId() { return id; }
    public boolean isPresent() { return value != null; }
    @Override public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
    @SuppressWarnings("unchecked")
    void bind(Object value) { this.value = (T) value; }
}
