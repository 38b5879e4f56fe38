// Stand-in for Minecraft's Goal: never run by the plain host.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {}
