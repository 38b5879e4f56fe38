/*
 * Checks the Epoch Chisel and the Rewind Hourglass with two Time Anchors, A and B, 30 blocks
 * apart. The chisel turns a block into its aged form and, while sneaking, back again. Used on an
 * anchor, the hourglass records the 9 by 9 by 9 cube around it. A later use restores the changed
 * cells for residue and skips protected blocks. Using it at another anchor records afresh, and a
 * corrupt recording is reported and cleared.
 */
package dev.prirofen.chronorift;

import static dev.prirofen.chronorift.registry.ModItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.prirofen.chronorift.compat.StackData;
import dev.prirofen.chronorift.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TemporalArchiveTest extends HostTest {
    /**
     * At 30 blocks apart, the 9-wide cubes around the two anchors do not overlap.
     */
    static final BlockPos A = new BlockPos(0, 64, 0), B = new BlockPos(30, 64, 0);
    ServerLevel level;
    ItemStack glass;

    @BeforeEach
    void setUp() {
        level = server.overworld();
        for (BlockPos p : new BlockPos[] {A, B}) set(p, ModBlocks.TIME_ANCHOR.get());
        glass = hold(REWIND_HOURGLASS.get());
    }

    void set(BlockPos p, Block b) { level.setBlock(p, b.defaultBlockState(), 3); }
    Block at(BlockPos p) { return level.getBlockState(p).getBlock(); }
    /**
     * Uses the held item on the block and returns the last chat line.
     */
    String use(BlockPos p) { player.useItemOn(MAIN_HAND, p); return lastChat(); }
    /** Stone in n cells of the bottom layers, corner first. */
    void fill(int n) { for (int i = 0; i < n; i++) set(A.offset(i % 9 - 4, i / 81 - 4, i / 9 % 9 - 4), STONE); }

    @Test
    void chiselAgesBlocksAndSneakingTakesThemBack() {
        ItemStack chisel = hold(EPOCH_CHISEL.get());
        Block[] from = {STONE_BRICKS, COBBLESTONE, SAND, OAK_LOG, CRACKED_STONE_BRICKS, MOSSY_STONE_BRICKS, SANDSTONE, COAL_BLOCK, STONE_BRICKS, STONE};
        Block[] to = {CRACKED_STONE_BRICKS, MOSSY_COBBLESTONE, SANDSTONE, COAL_BLOCK, STONE_BRICKS, STONE_BRICKS, SAND, OAK_LOG, STONE_BRICKS, STONE};
        for (int i = 0; i < 10; i++) {
            // Sneaking is on for steps 4 to 8; steps 4 to 7 reverse or change a block, while steps
            // 8 and 9 leave their blocks unchanged.
            player.setShiftKeyDown(i > 3 && i < 9);
            set(B, from[i]);
            use(B);
            assertEquals(to[i], at(B));
            // Damage grows by one per change; the last two uses change nothing and cost nothing,
            // so damage stays at 8.
            assertEquals(Math.min(i + 1, 8), chisel.getDamageValue());
        }
    }

    @Test
    void hourglassRecordsThenRestoresForResidue() {
        player.getInventory().setItem(1, new ItemStack(TEMPORAL_RESIDUE.get(), 5));
        set(A.offset(-4, -4, 1), SAND);
        // The 729 cells minus the anchor itself give 728 recorded blocks.
        assertEquals("Recorded 728 blocks", use(A));
        tick(20);
        fill(48);
        // Restoring 48 cells costs 1 residue, while 49 cost 2 in the next test.
        assertEquals("Restored 48 blocks for 1 residue.", use(A));
        assertEquals(4, count(TEMPORAL_RESIDUE.get()));
        // The restore costs one durability; the recording did not.
        assertEquals(1, glass.getDamageValue());
        assertEquals(SAND, at(A.offset(-4, -4, 1)));
        assertEquals(AIR, at(A.offset(4, -4, 4)));
    }

    @Test
    void restoreSkipsProtectedCellsAndChargesOnlyWhenAble() {
        player.getInventory().setItem(1, new ItemStack(TEMPORAL_RESIDUE.get()));
        BlockPos lectern = A.offset(1, 0, 0), bedrock = A.offset(-1, 0, 0), shelf = A.offset(0, 0, 1), head = A.above();
        set(lectern, LECTERN);
        set(bedrock, BEDROCK);
        set(head, STONE);
        // Here 726 blocks are recorded, because the lectern and the bedrock are left out along
        // with the anchor.
        assertEquals("Recorded 726 blocks", use(A));
        tick(20);
        set(lectern, STONE);
        set(bedrock, AIR);
        set(shelf, CHISELED_BOOKSHELF);
        set(head, AIR);
        fill(49);
        // Without enough residue nothing is restored, no residue is taken and no durability is
        // lost.
        assertEquals("You need 2 Temporal Residue.", use(A));
        assertEquals(STONE, at(A.offset(-4, -4, -4)));
        assertEquals(1, count(TEMPORAL_RESIDUE.get()));
        assertEquals(0, glass.getDamageValue());
        player.getAbilities().instabuild = true;
        // In creative mode the 2 residue are not taken.
        assertEquals("Restored 49 blocks for 2 residue.", use(A));
        assertEquals(1, count(TEMPORAL_RESIDUE.get()));
        assertEquals(AIR, at(A.offset(-4, -4, -4)));
        // Besides the 49 filled cells, nothing around the anchor comes back: the lectern cell
        // stays stone, the bedrock cell stays air, the bookshelf stays, and the cell above stays
        // air.
        assertArrayEquals(new Block[] {STONE, AIR, CHISELED_BOOKSHELF, AIR, ModBlocks.TIME_ANCHOR.get()},
                new Block[] {at(lectern), at(bedrock), at(shelf), at(head), at(A)});
        fill(1);
        int said = player.messages().size();
        use(A);
        // Right after a restore the hourglass is on cooldown, so the anchor passes and no message
        // is sent.
        assertEquals(said, player.messages().size(), "the anchor ignores an hourglass on cooldown");
        tick(80);
        assertEquals("Restored 1 blocks for 1 residue.", use(A));
        tick(80);
        // Once every recorded cell matches, the use only reports that nothing has changed.
        assertEquals("Nothing has changed since the recording.", use(A));
    }

    @Test
    void otherAnchorRecordsAfreshAndCorruptArchiveIsDropped() {
        player.useItem(MAIN_HAND);
        assertEquals("Use the hourglass on a Time Anchor to record.", lastChat());
        assertFalse(glass.isFoil());
        use(A);
        tick(20);
        set(A.below(), STONE);
        // Using it on anchor B records there anew instead of restoring A's cube.
        assertEquals("Recorded 728 blocks", use(B));
        tick(20);
        player.useItem(MAIN_HAND);
        assertEquals("The hourglass holds a recording.", lastChat());
        assertTrue(glass.isFoil());
        assertEquals("Recorded 728 blocks", glass.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).get(4).getString());
        CompoundTag root = StackData.root(glass);
        // Overwriting Cells with a blank array of the same length makes the next use report
        // corruption, clear the recording, and leave the changed block in place.
        root.getCompoundOrEmpty("TemporalArchiveV2").putIntArray("Cells", new int[728]);
        StackData.setRoot(glass, root);
        set(B.below(), STONE);
        assertEquals("The recording was corrupt and has been cleared.", use(B));
        assertEquals(STONE, at(B.below()));
        assertFalse(glass.isFoil());
    }
}
