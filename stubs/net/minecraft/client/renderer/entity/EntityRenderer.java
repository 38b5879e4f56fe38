// Stand-in for Minecraft's EntityRenderer: plain state extraction and a no-op draw (no real rendering).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected EntityRenderer(EntityRendererProvider.Context context) {}
    public abstract S createRenderState();
    public void extractRenderState(T entity, S state, float partialTicks) { state.ageInTicks = entity.tickCount + partialTicks; state.yRot = entity.getYRot(); }
    public final S createAndExtract(T entity, float partialTicks) { S state = createRenderState(); extractRenderState(entity, state, partialTicks); return state; }
    /** Host draw call; the base draws nothing. */
    public void submit(S state, PoseStack pose, SubmitNodeCollector collector) {}
    /** Extract then submit in one step (usable through a wildcard renderer); returns the state drawn. */
    public final S render(T entity, float partialTicks, PoseStack pose, SubmitNodeCollector collector) { S state = createAndExtract(entity, partialTicks); submit(state, pose, collector); return state; }
}
