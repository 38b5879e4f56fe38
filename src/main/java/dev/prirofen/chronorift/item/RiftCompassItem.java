/*
 * A compass that names the nearest temporal monster. On the server it scans nearby monsters
 * filtered by TemporalData.isTemporal and reports the closest with its rounded distance; a sound
 * and a two-second cooldown follow whether or not anything was found.
 */
package dev.prirofen.chronorift.item;

import dev.prirofen.chronorift.temporal.TemporalData;

import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class RiftCompassItem extends Item {
	public RiftCompassItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (level.isClientSide())
			return InteractionResult.SUCCESS;

		if (!(player instanceof ServerPlayer serverPlayer))
			return InteractionResult.SUCCESS;

		// inflate(96.0) grows the box by 96 on every side, so the search is a cube and a target
		// near a corner can be about 166 blocks away.
		List<Monster> targets = level.getEntitiesOfClass(Monster.class, player.getBoundingBox().inflate(96.0),
				TemporalData::isTemporal);
		// Squared distance sorts the same as true distance without a square root; an empty list
		// yields null.
		Monster nearest = targets.stream().min(Comparator.comparingDouble(player::distanceToSqr)).orElse(null);
		if (nearest == null) {
			player.sendSystemMessage(
					Component.translatable("message.chronorift.compass_none").withStyle(ChatFormatting.GRAY));
		} else {
			// Math.round of the float distance gives an int, so 12.6 blocks shows as 13.
			int distance = Math.round(player.distanceTo(nearest));
			player.sendSystemMessage(Component
					.translatable("message.chronorift.compass_found", nearest.getDisplayName(), distance)
					.withStyle(
							TemporalData.isParadox(nearest) ? ChatFormatting.LIGHT_PURPLE : ChatFormatting.AQUA));
			serverPlayer.level().sendParticles(ParticleTypes.PORTAL, player.getX(), player.getY() + 1.0,
					player.getZ(), 36, 0.4, 0.6, 0.4, 0.4);
		}
		serverPlayer.level().playSound(null, player.blockPosition(), SoundEvents.LODESTONE_COMPASS_LOCK,
				SoundSource.PLAYERS, 0.8F, 1.25F);
		// Applied on both outcomes, so an empty scan still costs the full wait.
		player.getCooldowns().addCooldown(stack, 40);
		return InteractionResult.CONSUME;
	}

	@Override
	public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay tooltipDisplay,
			Consumer<Component> tooltip, TooltipFlag tooltipFlag) {
		tooltip.accept(Component.translatable("tooltip.chronorift.rift_compass").withStyle(ChatFormatting.AQUA));
	}
}
