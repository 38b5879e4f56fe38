// Stand-in for Minecraft's CubeDeformation: plain uniform inflation amount (no real rendering).
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);
}
