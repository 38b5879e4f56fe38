// Stand-in for Minecraft's ParticleOptions: particles are not drawn by the plain host.
package net.minecraft.core.particles;

public interface ParticleOptions {}
