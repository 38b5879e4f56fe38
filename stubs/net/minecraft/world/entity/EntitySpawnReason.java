// Stand-in for Minecraft's EntitySpawnReason: why a mob came into a level.
package net.minecraft.world.entity;

public enum EntitySpawnReason { NATURAL, COMMAND, SPAWN_EGG, SPAWNER }
