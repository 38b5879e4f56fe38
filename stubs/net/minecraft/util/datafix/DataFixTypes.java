// Stand-in for Minecraft's DataFixTypes: the plain host runs no data fixers.
package net.minecraft.util.datafix;

public enum DataFixTypes { LEVEL }
