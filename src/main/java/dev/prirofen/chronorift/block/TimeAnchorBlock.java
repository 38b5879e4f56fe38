package dev.prirofen.chronorift.block;

import dev.prirofen.chronorift.item.RewindHourglassItem;
import dev.prirofen.chronorift.temporal.TemporalArchive;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The anchor a Rewind Hourglass records and restores the volume around. */
public final class TimeAnchorBlock extends Block {
	public TimeAnchorBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
			InteractionHand hand, BlockHitResult hitResult) {
		// Any other item passes on to the usual handling; an hourglass on cooldown does nothing here.
		if (!(stack.getItem() instanceof RewindHourglassItem))
			return InteractionResult.TRY_WITH_EMPTY_HAND;
		if (player.getCooldowns().isOnCooldown(stack))
			return InteractionResult.PASS;
		// The client only answers success; the archive is read and written on the server.
		if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer)
			return TemporalArchive.useAnchor(serverLevel, pos, serverPlayer, stack, hand);
		return InteractionResult.SUCCESS;
	}
}
