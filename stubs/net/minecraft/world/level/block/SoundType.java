// Stand-in for Minecraft's SoundType: the plain host plays no sound.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType COPPER = new SoundType("copper");
}
