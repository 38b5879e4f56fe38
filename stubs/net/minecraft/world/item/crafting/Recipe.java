// Stand-in for Minecraft's Recipe: the plain host keeps a recipe's JSON and crafts nothing.
package net.minecraft.world.item.crafting;

public interface Recipe<T> {
    com.google.gson.JsonObject json();
}
