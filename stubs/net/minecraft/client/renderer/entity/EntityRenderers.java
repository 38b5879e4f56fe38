// Stand-in for Minecraft's EntityRenderers: plain host registry of layer definitions and renderer providers (no real rendering).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRenderers {
    private static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new HashMap<>();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    /** Calls the supplier now (the definition is built at registration). */
    public static void registerLayer(ModelLayerLocation location, Supplier<LayerDefinition> supplier) { LAYERS.put(location, supplier.get()); }
    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }
    public static LayerDefinition layerDefinition(ModelLayerLocation location) { return LAYERS.get(location); }
    /** A new renderer from the registered provider with a fresh Context, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T, ?> create(EntityType<T> type) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) PROVIDERS.get(type);
        return provider == null ? null : provider.create(new EntityRendererProvider.Context());
    }
    public static void clear() { LAYERS.clear(); PROVIDERS.clear(); }
    private EntityRenderers() {}
}
