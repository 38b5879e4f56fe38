// Stand-in for Minecraft's Goal: kept by a mob, never run by the plain host.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {}
