/*
 * A key that moves a player between their current dimension and the shattered_epoch dimension. use
 * picks the direction from the player's dimension; enterEpoch saves a return spot in the player's
 * persistent data, builds the player's arena cell if needed and teleports in, while
 * returnFromEpoch reads that spot, teleports out and clears it. The cooldown is set only after a
 * successful move.
 */
package dev.prirofen.chronorift.item;

import dev.prirofen.chronorift.registry.ModBlocks;
import dev.prirofen.chronorift.world.RiftArena;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class RiftKeyItem extends Item {
	/**
	 * Also compared with the player's current dimension to choose the direction of travel.
	 */
	public static final ResourceKey<Level> SHATTERED_EPOCH = ResourceKey.create(Registries.DIMENSION,
			Identifier.fromNamespaceAndPath("chronorift", "shattered_epoch"));
	/**
	 * The saved return keys share this prefix, which sets them apart from other entries in the
	 * player's persistent tag.
	 */
	private static final String PREFIX = "ChronoRiftEpoch";
	private static final String RETURN_DIMENSION = PREFIX + "ReturnDimension";
	private static final String RETURN_X = PREFIX + "ReturnX";
	private static final String RETURN_Y = PREFIX + "ReturnY";
	private static final String RETURN_Z = PREFIX + "ReturnZ";
	private static final String RETURN_YAW = PREFIX + "ReturnYaw";
	private static final String RETURN_PITCH = PREFIX + "ReturnPitch";

	public RiftKeyItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (level.isClientSide())
			return InteractionResult.SUCCESS;

		if (!(player instanceof ServerPlayer serverPlayer))
			return InteractionResult.SUCCESS;

		// Rejected with FAIL while the 40-tick cooldown from the last move runs.
		if (player.getCooldowns().isOnCooldown(stack))
			return InteractionResult.FAIL;

		boolean moved = serverPlayer.level().dimension().equals(SHATTERED_EPOCH)
				? returnFromEpoch(serverPlayer)
				: enterEpoch(serverPlayer);
		// Only enterEpoch can fail, when the server has no epoch level; no cooldown is set then,
		// so the player can retry at once.
		if (!moved)
			return InteractionResult.FAIL;

		player.getCooldowns().addCooldown(stack, 40);
		return InteractionResult.CONSUME;
	}

	private static boolean enterEpoch(ServerPlayer player) {
		ServerLevel epoch = player.level().getServer().getLevel(SHATTERED_EPOCH);
		if (epoch == null) {
			player.sendSystemMessage(
					Component.translatable("message.chronorift.epoch_missing").withStyle(ChatFormatting.RED));
			return false;
		}

		// The return spot is saved before teleporting; yaw and pitch restore the facing on the way
		// back.
		CompoundTag data = player.getPersistentData();
		data.putString(RETURN_DIMENSION, player.level().dimension().identifier().toString());
		data.putDouble(RETURN_X, player.getX());
		data.putDouble(RETURN_Y, player.getY());
		data.putDouble(RETURN_Z, player.getZ());
		data.putFloat(RETURN_YAW, player.getYRot());
		data.putFloat(RETURN_PITCH, player.getXRot());

		// Build the arena only once; an existing time anchor marks it as already built
		BlockPos origin = playerOrigin(player);
		// If the block at the origin ever stops being a time anchor, the next entry builds the
		// arena again.
		if (!epoch.getBlockState(origin).is(ModBlocks.TIME_ANCHOR.get()))
			RiftArena.build(epoch, origin);

		epoch.playSound(null, origin, SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.PLAYERS, 1.8F, 1.08F);
		// The player lands one block above the origin's level, centred on X and 8.5 blocks toward
		// negative Z, facing yaw 0.
		player.teleportTo(epoch, origin.getX() + 0.5, origin.getY() + 1.0, origin.getZ() - 8.5, Set.of(),
				0.0F, 0.0F, false);
		player.sendSystemMessage(
				Component.translatable("message.chronorift.epoch_entered").withStyle(ChatFormatting.DARK_AQUA));
		return true;
	}

	private static boolean returnFromEpoch(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		// If the stored name does not parse, or names a level the server lacks, the overworld is
		// used.
		Identifier id = Identifier.tryParse(data.getString(RETURN_DIMENSION).orElse(""));
		ServerLevel destination = id == null
				? player.level().getServer().overworld()
				: player.level().getServer().getLevel(ResourceKey.create(Registries.DIMENSION, id));
		if (destination == null)
			destination = player.level().getServer().overworld();

		// Each coordinate falls back on its own to the destination's respawn position, centred in
		// the block and one above it, when its key is absent.
		double x = data.contains(RETURN_X) ? data.getDouble(RETURN_X).orElse(0.0D)
				: destination.getRespawnData().pos().getX() + 0.5D;
		double y = data.contains(RETURN_Y) ? data.getDouble(RETURN_Y).orElse(0.0D)
				: destination.getRespawnData().pos().getY() + 1.0D;
		double z = data.contains(RETURN_Z) ? data.getDouble(RETURN_Z).orElse(0.0D)
				: destination.getRespawnData().pos().getZ() + 0.5D;
		float yaw = data.getFloat(RETURN_YAW).orElse(0.0F);
		float pitch = data.getFloat(RETURN_PITCH).orElse(0.0F);

		player.teleportTo(destination, x, y, z, Set.of(), yaw, pitch, false);
		// Clearing after the teleport means a later return with no fresh entry uses the fallbacks
		// above.
		clearReturn(data);
		destination.playSound(null, BlockPos.containing(x, y, z),
				SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), SoundSource.PLAYERS, 1.25F, 1.18F);
		player.sendSystemMessage(
				Component.translatable("message.chronorift.epoch_returned").withStyle(ChatFormatting.AQUA));
		return true;
	}

	// Each player gets a fixed arena cell on a 96x96 grid, derived from their UUID
	public static BlockPos playerOrigin(ServerPlayer player) {
		// Example: a hash of 1000 gives cellX 1000 mod 96 = 40 and cellZ (1000 / 96 = 10) mod 96 =
		// 10, so the origin is (7680, 64, 1920). floorMod keeps negative hashes in 0..95, and
		// cells are 192 blocks apart.
		int hash = player.getUUID().hashCode();
		int cellX = Math.floorMod(hash, 96);
		int cellZ = Math.floorMod(hash / 96, 96);
		return new BlockPos(cellX * 192, 64, cellZ * 192);
	}

	private static void clearReturn(CompoundTag data) {
		for (String key : List.of(RETURN_DIMENSION, RETURN_X, RETURN_Y, RETURN_Z, RETURN_YAW, RETURN_PITCH))
			data.remove(key);
	}

	@Override
	public boolean isFoil(ItemStack stack) {
		// Always true, so every key shows the glint.
		return true;
	}

	@Override
	public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay tooltipDisplay,
			Consumer<Component> tooltip, TooltipFlag tooltipFlag) {
		tooltip.accept(
				Component.translatable("tooltip.chronorift.rift_key_enter").withStyle(ChatFormatting.DARK_AQUA));
		tooltip.accept(
				Component.translatable("tooltip.chronorift.rift_key_return").withStyle(ChatFormatting.GRAY));
	}
}
