/*
 * Clears and rebuilds an arena around a position in a server level and returns its floor-level
 * centre. build lays a patterned floor, empties the space above it, places the time anchor, then
 * hands relative positions to buildArchiveChamber, buildTimeline and buildLamp, which only set
 * blocks. The clearing pass runs first so that everything placed afterwards survives, and each
 * later placement overwrites whatever is already at its position.
 */
package dev.prirofen.chronorift.world;

import dev.prirofen.chronorift.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class RiftArena {
    public static BlockPos build(ServerLevel level, BlockPos origin) {
        // The floor sits one block under origin, so origin itself falls in the first cleared
        // layer; this floor position is what build returns.
        final BlockPos center = origin.below();
        for (int x = -13; x <= 13; x++) {
            for (int z = -10; z <= 10; z++) {
                // floorMod keeps the value in 0..16 even for negative coordinates: x=1, z=1 gives
                // 19, which is 2, so calcite; x=-1, z=0 gives -11, which is 6, so smooth stone.
                final int pattern = Math.floorMod(x * 11 + z * 7 + x * z, 17);
                final var floor = pattern < 3
                        ? Blocks.CALCITE : pattern < 6 ? Blocks.TUFF
                        : pattern == 16 ? Blocks.CHISELED_TUFF : Blocks.SMOOTH_STONE;
                level.setBlock(center.offset(x, 0, z), floor.defaultBlockState(), Block.UPDATE_ALL);
                // Nine layers are emptied, enough for the highest later block, the end rod at y 8
                // above the arch's peak.
                for (int y = 1; y <= 9; y++) {
                    level.removeBlock(center.offset(x, y, z), false);
                }
            }
        }

        level.setBlock(center.offset(0, 1, 0), ModBlocks.TIME_ANCHOR.get().defaultBlockState(), Block.UPDATE_ALL);
        // The chamber never sets its own centre cell, so the anchor placed just before stays.
        buildArchiveChamber(level, center.offset(0, 1, 0));

        buildTimeline(level, center.offset(-10, 1, -5), new Block[] {
                Blocks.STONE, Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.TUFF
        });
        buildTimeline(level, center.offset(7, 1, -6), new Block[] {
                Blocks.STONE_BRICKS, Blocks.CRACKED_STONE_BRICKS, Blocks.MOSSY_STONE_BRICKS, Blocks.COBBLESTONE
        });
        buildTimeline(level, center.offset(7, 1, 7), new Block[] {
                Blocks.OAK_LOG, Blocks.COAL_BLOCK, Blocks.SAND, Blocks.SANDSTONE
        });

        for (int x = -11; x <= 11; x++) {
            // A half sine over x from -11 to 11: height is 2 at both ends and 2 + 5 = 7 at x = 0.
            // Because x runs only from 2 to 5 in the gap, those columns get no arch block.
            final int height = 2 + (int) Math.round(5.0 * Math.sin((x + 11) * Math.PI / 22.0));
            if (x <= 1 || x >= 6) {
                // Java's remainder is 0 for negative multiples too, so gold lands at x = -9, -6,
                // -3, 0, 6 and 9, and end rods at -8, -4, 0 and 8.
                final Block arch = x % 3 == 0 ? Blocks.GOLD_BLOCK : Blocks.CHISELED_TUFF;
                level.setBlock(center.offset(x, height, 9), arch.defaultBlockState(), Block.UPDATE_ALL);
                if (x % 4 == 0) {
                    level.setBlock(center.offset(x, height + 1, 9), Blocks.END_ROD.defaultBlockState(),
                            Block.UPDATE_ALL);
                }
            }
        }

        for (final int[] point : new int[][] { { -12, -8 }, { 11, -8 }, { -10, 7 }, { 2, -9 } }) {
            buildLamp(level, center.offset(point[0], 1, point[1]));
        }
        return center;
    }

    private static void buildArchiveChamber(ServerLevel level, BlockPos anchor) {
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                if (Math.abs(x) != 4 && Math.abs(z) != 4) {
                    continue;
                }
                // Column height runs from 2 to 5: x = -4, z = -4 gives -16, floorMod 0, so blocks
                // at y 0..2 with the top one gold.
                final int height = 2 + Math.floorMod(x * 3 + z, 4);
                for (int y = 0; y <= height; y++) {
                    // Whole columns at x = 4, z -1..1 are skipped, leaving a three-wide opening.
                    if (x == 4 && z >= -1 && z <= 1) {
                        continue;
                    }
                    final Block wall = y == height ? Blocks.GOLD_BLOCK : Blocks.CHISELED_STONE_BRICKS;
                    level.setBlock(anchor.offset(x, y, z), wall.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                // Picks cells at Manhattan distance 3 or 6 from the centre; distance 0 is excluded
                // so the time anchor is not replaced.
                if ((Math.abs(x) + Math.abs(z)) % 3 == 0 && (x != 0 || z != 0)) {
                    level.setBlock(anchor.offset(x, 0, z), Blocks.GOLD_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        level.setBlock(anchor.offset(-2, 1, -2), Blocks.CHISELED_BOOKSHELF.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(anchor.offset(-2, 1, 2), Blocks.LECTERN.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(anchor.offset(2, 1, -2), Blocks.TARGET.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(anchor.offset(2, 1, 2), Blocks.REDSTONE_LAMP.defaultBlockState(), Block.UPDATE_ALL);
    }

    /**
     * Four entries placed every second block along +x with candles on top span 7 blocks; the
     * lectern sits diagonally behind the first.
     */
    private static void buildTimeline(ServerLevel level, BlockPos start, Block[] states) {
        for (int i = 0; i < states.length; i++) {
            level.setBlock(start.offset(i * 2, 0, 0), states[i].defaultBlockState(), Block.UPDATE_ALL);
            level.setBlock(start.offset(i * 2, 1, 0), Blocks.CANDLE.defaultBlockState(), Block.UPDATE_ALL);
        }
        level.setBlock(start.offset(-1, 0, -1), Blocks.LECTERN.defaultBlockState(), Block.UPDATE_ALL);
    }

    private static void buildLamp(ServerLevel level, BlockPos base) {
        level.setBlock(base, Blocks.GOLD_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(base.above(), Blocks.END_ROD.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(base.above(2), Blocks.LANTERN.defaultBlockState(), Block.UPDATE_ALL);
    }

    private RiftArena() {
    }
}
