// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its host use.
package net.minecraft.world.level.block;

import java.util.function.UnaryOperator;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    /**
     * Each is a plain Block, so air, lecterns and chiseled bookshelves lack Minecraft's own block
     * classes and behaviour; only collision, destroy time and the block-entity flag are set.
     */
    public static final Block AIR = register("air", p -> p.noCollision()),
            STONE = register("stone", p -> p.strength(1.5F, 6.0F)),
            STONE_BRICKS = register("stone_bricks", p -> p.strength(1.5F, 6.0F)),
            CRACKED_STONE_BRICKS = register("cracked_stone_bricks", p -> p.strength(1.5F, 6.0F)),
            MOSSY_STONE_BRICKS = register("mossy_stone_bricks", p -> p.strength(1.5F, 6.0F)),
            CHISELED_STONE_BRICKS = register("chiseled_stone_bricks", p -> p.strength(1.5F, 6.0F)),
            COBBLESTONE = register("cobblestone", p -> p.strength(2.0F, 6.0F)),
            MOSSY_COBBLESTONE = register("mossy_cobblestone", p -> p.strength(2.0F, 6.0F)),
            SAND = register("sand", p -> p.strength(0.5F)),
            SANDSTONE = register("sandstone", p -> p.strength(0.8F)),
            OAK_LOG = register("oak_log", p -> p.strength(2.0F)),
            COAL_BLOCK = register("coal_block", p -> p.strength(5.0F, 6.0F)),
            CALCITE = register("calcite", p -> p.strength(0.75F)),
            TUFF = register("tuff", p -> p.strength(1.5F, 6.0F)),
            CHISELED_TUFF = register("chiseled_tuff", p -> p.strength(1.5F, 6.0F)),
            SMOOTH_STONE = register("smooth_stone", p -> p.strength(2.0F, 6.0F)),
            GOLD_BLOCK = register("gold_block", p -> p.strength(3.0F, 6.0F)),
            CHISELED_BOOKSHELF = register("chiseled_bookshelf", p -> p.strength(1.5F).withBlockEntity()),
            LECTERN = register("lectern", p -> p.strength(2.5F).withBlockEntity()),
            TARGET = register("target", p -> p.strength(0.5F)),
            REDSTONE_LAMP = register("redstone_lamp", p -> p.strength(0.3F)),
            CANDLE = register("candle", p -> p.strength(0.1F)),
            END_ROD = register("end_rod", p -> p.strength(0.0F)),
            LANTERN = register("lantern", p -> p.strength(3.5F)),
            BEDROCK = register("bedrock", p -> p.strength(-1.0F, 3600000.0F));

    private static Block register(String name, UnaryOperator<Properties> props) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.BLOCK.register(id, new Block(props.apply(Properties.of().setId(ResourceKey.create(Registries.BLOCK, id)))));
    }
    private Blocks() {}
}
