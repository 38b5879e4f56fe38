// Stand-in for Minecraft's BlockState: one plain state per block, with no properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean hasBlockEntity() { return block.properties().blockEntity; }
    public float getDestroySpeed(Level level, BlockPos pos) { return block.properties().destroyTime; }
    /**
     * Only a full cube or empty here; Minecraft returns each block's true shape, such as a
     * lantern's.
     */
    public VoxelShape getCollisionShape(Level level, BlockPos pos) { return block.properties().hasCollision ? VoxelShape.BLOCK : VoxelShape.EMPTY; }
    @Override public String toString() { return "Block{" + block.properties().id.identifier() + "}"; }
}
