/*
 * Per-frame snapshot of warden data that the model and renderer read; phase stays 1 until
 * extraction fills it.
 */
package dev.prirofen.chronorift.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class ParadoxWardenRenderState extends LivingEntityRenderState {
    public int phase = 1;
    public float attackTime;
}
