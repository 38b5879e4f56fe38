// Stand-in for Minecraft's MobEffect: a named effect; the plain host applies no effect logic.
package net.minecraft.world.effect;

public record MobEffect(String name) {}
