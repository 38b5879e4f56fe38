// Stand-in for Minecraft's EntityRendererProvider: plain renderer factory plus a Context that bakes registered layers (no real rendering).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        public ModelPart bakeLayer(ModelLayerLocation location) {
            LayerDefinition definition = EntityRenderers.layerDefinition(location);
            if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
            return definition.bakeRoot();
        }
    }
}
