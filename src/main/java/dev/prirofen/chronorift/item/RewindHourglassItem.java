/*
 * An hourglass whose behaviour depends on whether its stack data holds a temporal archive. use
 * reports armed or unbound to the player, isFoil gives an armed hourglass the glint, and the
 * tooltip adds the recorded block count when armed; none of them change the stack.
 */
package dev.prirofen.chronorift.item;

import dev.prirofen.chronorift.compat.StackData;
import dev.prirofen.chronorift.temporal.TemporalArchive;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class RewindHourglassItem extends Item {
	public RewindHourglassItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (!level.isClientSide()) {
			// hasTag runs first, so root is read only when it passes; isFoil repeats the same
			// test.
			if (StackData.hasTag(stack) && StackData.root(stack).contains(TemporalArchive.ARCHIVE)) {
				player.sendSystemMessage(Component.translatable("message.chronorift.hourglass_armed")
						.withStyle(ChatFormatting.GOLD));
			} else {
				player.sendSystemMessage(Component.translatable("message.chronorift.hourglass_unbound")
						.withStyle(ChatFormatting.GRAY));
			}
		}
		// SUCCESS on both sides with no cooldown, so the status can be checked on every use.
		return InteractionResult.SUCCESS;
	}

	@Override
	public boolean isFoil(ItemStack stack) {
		return StackData.hasTag(stack) && StackData.root(stack).contains(TemporalArchive.ARCHIVE);
	}

	@Override
	public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay tooltipDisplay,
			Consumer<Component> tooltip, TooltipFlag tooltipFlag) {
		tooltip.accept(Component.translatable("tooltip.chronorift.rewind_volume").withStyle(ChatFormatting.GOLD));
		tooltip.accept(Component.translatable("tooltip.chronorift.rewind_anchor").withStyle(ChatFormatting.GRAY));
		// Reusing isFoil keeps the tooltip's armed state in step with the glint.
		if (isFoil(itemStack)) {
			CompoundTag archive = StackData.root(itemStack).getCompoundOrEmpty(TemporalArchive.ARCHIVE);
			tooltip.accept(Component.translatable("tooltip.chronorift.rewind_ready").withStyle(ChatFormatting.AQUA));
			// A missing RecordedBlocks entry shows 0.
			tooltip.accept(Component
					.translatable("message.chronorift.volume_recorded", archive.getIntOr("RecordedBlocks", 0))
					.withStyle(ChatFormatting.DARK_AQUA));
		}
	}
}
