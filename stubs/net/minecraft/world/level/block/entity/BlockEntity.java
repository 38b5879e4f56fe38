// Stand-in for Minecraft's BlockEntity: marks a cell whose block holds one; it keeps no data.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public record BlockEntity(BlockPos pos, BlockState state) {}
