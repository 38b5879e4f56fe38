// Stand-in for Minecraft's EntityRenderState: plain per-frame fields copied from an entity (no real rendering).
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public float ageInTicks;
    public float yRot;
    public int outlineColor;
}
