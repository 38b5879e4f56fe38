// Stand-in for Minecraft's LivingEntityRenderState: plain walk-animation fields (left 0; no walking simulated, no real rendering).
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float walkAnimationPos;
    public float walkAnimationSpeed;
}
