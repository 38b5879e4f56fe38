/*
 * Builds item and block property objects already tagged with their registry key, made from the mod
 * id and path in the item or block registry, so the object built from them knows its own id.
 */
package dev.prirofen.chronorift.compat;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class RegistryCompat {
    public static Item.Properties itemProperties(String modId, String path) {
        return new Item.Properties().setId(ResourceKey.create(
                Registries.ITEM, Identifier.fromNamespaceAndPath(modId, path)));
    }

    public static Item.Properties blockItemProperties(String modId, String path) {
        // useBlockDescriptionPrefix gives the item its block's translation key instead of one of
        // its own.
        return itemProperties(modId, path).useBlockDescriptionPrefix();
    }

    public static BlockBehaviour.Properties blockProperties(String modId, String path) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(
                Registries.BLOCK, Identifier.fromNamespaceAndPath(modId, path)));
    }

    private RegistryCompat() {}
}
