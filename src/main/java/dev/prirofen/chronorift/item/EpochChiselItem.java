/*
 * A tool that moves the clicked block one step along a short aging chain, or back when sneaking.
 * useOn asks transform for the successor, then, on the server only, sets the block, plays a sound
 * and wears the tool.
 */
package dev.prirofen.chronorift.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class EpochChiselItem extends Item {
	public EpochChiselItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		Block current = level.getBlockState(context.getClickedPos()).getBlock();
		Block next = transform(current, context.getPlayer() != null && context.getPlayer().isShiftKeyDown());
		// PASS on an unmapped block lets the click fall through to other interactions and spends
		// no durability.
		if (next == null)
			return InteractionResult.PASS;

		// The client also returns SUCCESS for immediate feedback but leaves the world change to
		// the server.
		if (!level.isClientSide()) {
			// UPDATE_ALL updates neighbours and syncs to clients. The default state drops properties,
			// so coal turns into an upright oak log.
			level.setBlock(context.getClickedPos(), next.defaultBlockState(), Block.UPDATE_ALL);
			level.playSound(null, context.getClickedPos(), SoundEvents.COPPER_HIT, SoundSource.BLOCKS,
					0.9F, context.getPlayer() != null && context.getPlayer().isShiftKeyDown() ? 1.35F : 0.72F);
			// Durability is spent only when a player is present; a use without one changes the
			// block at no cost.
			if (context.getPlayer() != null)
				context.getItemInHand().hurtAndBreak(1, context.getPlayer(), context.getHand());
		}
		return InteractionResult.SUCCESS;
	}

	// Sneaking reverses the aging direction
	private Block transform(Block block, boolean reverse) {
		// The directions are not exact inverses: mossy stone bricks revert to stone bricks but no
		// forward step makes them, so sneaking on mossy bricks and then clicking normally yields
		// cracked bricks.
		if (reverse) {
			if (block == Blocks.CRACKED_STONE_BRICKS)
				return Blocks.STONE_BRICKS;
			if (block == Blocks.MOSSY_STONE_BRICKS)
				return Blocks.STONE_BRICKS;
			if (block == Blocks.MOSSY_COBBLESTONE)
				return Blocks.COBBLESTONE;
			if (block == Blocks.SANDSTONE)
				return Blocks.SAND;
			if (block == Blocks.COAL_BLOCK)
				return Blocks.OAK_LOG;
		} else {
			if (block == Blocks.STONE_BRICKS)
				return Blocks.CRACKED_STONE_BRICKS;
			if (block == Blocks.COBBLESTONE)
				return Blocks.MOSSY_COBBLESTONE;
			if (block == Blocks.SAND)
				return Blocks.SANDSTONE;
			if (block == Blocks.OAK_LOG)
				return Blocks.COAL_BLOCK;
		}
		return null;
	}

	@Override
	public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay tooltipDisplay,
			Consumer<Component> lines,
			TooltipFlag tooltipFlag) {
		lines.accept(Component.translatable("tooltip.chronorift.epoch_chisel").withStyle(ChatFormatting.GOLD));
		lines.accept(Component.translatable("tooltip.chronorift.epoch_chisel_reverse").withStyle(ChatFormatting.GRAY));
	}
}
