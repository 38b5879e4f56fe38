// Stand-in for Minecraft's ContextKey: a typed name for a loot context parameter.
package net.minecraft.util.context;

public record ContextKey<T>(String name) {}
