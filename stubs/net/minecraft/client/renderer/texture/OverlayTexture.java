// Stand-in for Minecraft's OverlayTexture: plain packed-overlay constant only (no real rendering).
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** Packed overlay coordinates u=0, v=10 (no hurt/white flash). */
    public static final int NO_OVERLAY = 10 << 16;
    private OverlayTexture() {}
}
