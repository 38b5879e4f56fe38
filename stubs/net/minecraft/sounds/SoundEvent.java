// Stand-in for Minecraft's SoundEvent: the plain host plays no sound.
package net.minecraft.sounds;

public record SoundEvent(String name) {}
