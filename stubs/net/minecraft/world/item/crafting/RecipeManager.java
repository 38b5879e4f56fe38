// Stand-in for Minecraft's RecipeManager: the recipes read from the loaded mods' data/*/recipe JSON.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.fml.ModList;

public final class RecipeManager {
    private final Map<ResourceKey<Recipe<?>>, RecipeHolder<?>> recipes = new HashMap<>();

    public RecipeManager() {
        ModList.readData("recipe").forEach((id, json) -> {
            ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
            // The holder's value gives back only the raw JSON; Minecraft parses each file into a
            // working recipe.
            recipes.put(key, new RecipeHolder<Recipe<?>>(key, () -> json));
        });
    }
    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) { return Optional.ofNullable(recipes.get(key)); }
}
