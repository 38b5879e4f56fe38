/*
 * Connects the warden entity to its model and glow layer. Each frame, extractRenderState copies
 * the phase and the interpolated attack progress into the state, and scale enlarges the model by
 * phase. The model and layer then read that state. 1.05 is the shadow radius.
 */
package dev.prirofen.chronorift.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.prirofen.chronorift.entity.ParadoxWardenEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public final class ParadoxWardenRenderer
        extends MobRenderer<ParadoxWardenEntity, ParadoxWardenRenderState, ParadoxWardenModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            "chronorift", "textures/entity/paradox_warden.png");

    public ParadoxWardenRenderer(EntityRendererProvider.Context context) {
        super(context, new ParadoxWardenModel(context.bakeLayer(ParadoxWardenModel.LAYER)), 1.05F);
        addLayer(new ParadoxWardenGlowLayer(this));
    }

    /**
     * Phase 1 keeps scale 1.0, while phase 3 gives 1.05 on every axis.
     */
    @Override
    protected void scale(ParadoxWardenRenderState state, PoseStack pose) {
        // Grows slightly with each phase
        float scale = 1.0F + (state.phase - 1) * 0.025F;
        pose.scale(scale, scale, scale);
    }

    @Override
    public ParadoxWardenRenderState createRenderState() {
        return new ParadoxWardenRenderState();
    }

    @Override
    public void extractRenderState(ParadoxWardenEntity entity, ParadoxWardenRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        state.phase = entity.phase();
        // Passing partialTicks interpolates the swing between ticks, so the attack curves in the
        // model run smoothly.
        state.attackTime = entity.getAttackAnim(partialTicks);
    }

    @Override
    public Identifier getTextureLocation(ParadoxWardenRenderState state) {
        return TEXTURE;
    }
}
