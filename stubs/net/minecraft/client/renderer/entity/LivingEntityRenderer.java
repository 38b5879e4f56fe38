// Stand-in for Minecraft's LivingEntityRenderer: plain model + layers submission into a SubmitNodeCollector (no real rendering).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    /** Packed light the host draws with: full sky light, no block light. */
    public static final int DEFAULT_LIGHT = 15 << 20;
    protected final M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    /**
     * shadowRadius is ignored; Minecraft keeps it as the shadow size.
     */
    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); this.model = model; }
    @Override public M getModel() { return model; }
    public final boolean addLayer(RenderLayer<S, M> layer) { return layers.add(layer); }
    protected void scale(S state, PoseStack pose) {}
    public abstract Identifier getTextureLocation(S state);

    @Override
    public void submit(S state, PoseStack pose, SubmitNodeCollector collector) {
        pose.pushPose();
        scale(state, pose);
        model.setupAnim(state);
        // Light is fixed and the pose is never rotated or flipped; Minecraft uses the state's
        // light and overlay and turns the body.
        collector.submitModel(model, state, pose, RenderTypes.entityCutout(getTextureLocation(state)), DEFAULT_LIGHT, OverlayTexture.NO_OVERLAY, -1, null, state.outlineColor, null);
        for (RenderLayer<S, M> layer : layers) layer.submit(pose, collector, DEFAULT_LIGHT, state, state.yRot, 0.0F);
        pose.popPose();
    }
}
