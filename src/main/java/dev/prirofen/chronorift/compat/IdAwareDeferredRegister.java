/*
 * Wraps NeoForge deferred registers for items and blocks so that each registered factory runs
 * while its registry key is published through IdAwareProperties. A factory can then call
 * IdAwareProperties.item() or block() and get properties that already carry its id.
 */
package dev.prirofen.chronorift.compat;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class IdAwareDeferredRegister {
    public static DeferredRegister<Item> items(String namespace) { return new Items(namespace); }
    public static DeferredRegister<Block> blocks(String namespace) { return new Blocks(namespace); }

    private static final class Items extends DeferredRegister<Item> {
        private Items(String namespace) { super(Registries.ITEM, namespace); }
        @Override public <I extends Item> DeferredHolder<Item, I> register(String name, Supplier<? extends I> factory) {
            // The base register runs this lambda at registration time, not now, and passes in the
            // full namespaced id, so the key is set only while the factory builds the item.
            return super.register(name, id -> IdAwareProperties.withItem(id, factory));
        }
    }

    private static final class Blocks extends DeferredRegister<Block> {
        private Blocks(String namespace) { super(Registries.BLOCK, namespace); }
        @Override public <B extends Block> DeferredHolder<Block, B> register(String name, Supplier<? extends B> factory) {
            return super.register(name, id -> IdAwareProperties.withBlock(id, factory));
        }
    }

    private IdAwareDeferredRegister() {}
}
