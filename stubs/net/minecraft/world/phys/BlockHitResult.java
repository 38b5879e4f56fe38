// Stand-in for Minecraft's BlockHitResult: the block a use was aimed at.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(Vec3 location, BlockPos blockPos) {}
