/*
 * Draws the warden's emissive texture as a second pass over the parent renderer's model, reusing
 * the pose the main model already set for this frame. It ignores the world light passed in and
 * lights the pass at full brightness, so the pattern stays visible in darkness while blending
 * translucently on top.
 */
package dev.prirofen.chronorift.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

final class ParadoxWardenGlowLayer extends RenderLayer<ParadoxWardenRenderState, ParadoxWardenModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            "chronorift",
            "textures/entity/paradox_warden_emissive.png"
    );

    ParadoxWardenGlowLayer(RenderLayerParent<ParadoxWardenRenderState, ParadoxWardenModel> parent) {
        super(parent);
    }

    /**
     * 15_728_880 is 0xF000F0, packed full block and sky light, and 0xF0FFFFFF is ARGB white with
     * alpha 240 of 255.
     */
    @Override
    public void submit(PoseStack pose, SubmitNodeCollector collector, int light, ParadoxWardenRenderState state, float yaw, float pitch) {
        // Full-bright light with a slightly translucent white tint
        collector.submitModel(getParentModel(), state, pose, RenderTypes.entityTranslucent(TEXTURE),
                15_728_880, OverlayTexture.NO_OVERLAY, 0xF0FFFFFF, null,
                state.outlineColor, null);
    }
}
