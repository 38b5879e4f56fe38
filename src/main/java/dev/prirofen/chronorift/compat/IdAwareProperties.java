/*
 * Holds the registry key of the item or block being built in a per-thread slot, so properties can
 * be stamped with their id without it being passed in. withItem and withBlock set the slot, run
 * the factory and then clear it. item() and block() read the slot and fail outside that window.
 */
package dev.prirofen.chronorift.compat;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class IdAwareProperties {
    private static final ThreadLocal<ResourceKey<Item>> ITEM_KEY = new ThreadLocal<>();
    private static final ThreadLocal<ResourceKey<Block>> BLOCK_KEY = new ThreadLocal<>();

    public static Item.Properties item() {
        ResourceKey<Item> key = ITEM_KEY.get();
        // A null key means no withItem call is running on this thread, for example when properties
        // are built in a static initializer instead of inside a registration factory.
        if (key == null) throw new IllegalStateException("Item properties requested outside registration");
        return new Item.Properties().setId(key);
    }

    public static BlockBehaviour.Properties block() {
        ResourceKey<Block> key = BLOCK_KEY.get();
        if (key == null) throw new IllegalStateException("Block properties requested outside registration");
        return BlockBehaviour.Properties.of().setId(key);
    }

    static <T> T withItem(Identifier id, Supplier<? extends T> factory) {
        ITEM_KEY.set(ResourceKey.create(Registries.ITEM, id));
        // Removing the key in finally clears it even when the factory throws, so a later item()
        // call on this thread cannot pick up a stale id.
        try { return factory.get(); }
        finally { ITEM_KEY.remove(); }
    }

    static <T> T withBlock(Identifier id, Supplier<? extends T> factory) {
        BLOCK_KEY.set(ResourceKey.create(Registries.BLOCK, id));
        try { return factory.get(); }
        finally { BLOCK_KEY.remove(); }
    }

    private IdAwareProperties() {}
}
