/*
 * Forge game-bus listeners that tie Chronorift into vanilla flow. Kills by a server player log
 * temporal kills in ChronoSavedData and roll drops, natural hostile spawns are rolled once into
 * temporal mobs through TemporalData, and each living tick either lets a worn Chronowarden helmet
 * apply the set bonus or counts down a monster's stasis. The handlers are static and hold no
 * state; everything persists on entities or in saved data.
 */
package dev.prirofen.chronorift.event;

import dev.prirofen.chronorift.command.ChronoCommands;
import dev.prirofen.chronorift.config.ChronoConfig;
import dev.prirofen.chronorift.data.ChronoSavedData;
import dev.prirofen.chronorift.item.ChronowardenArmorItem;
import dev.prirofen.chronorift.registry.ModItems;
import dev.prirofen.chronorift.temporal.TemporalData;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chronorift", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ChronoEvents {
	private ChronoEvents() {
	}

	@SubscribeEvent
	public static void onCommands(RegisterCommandsEvent event) {
		// Every registration event hands its dispatcher to ChronoCommands, so each new dispatcher
		// gets the commands.
		ChronoCommands.register(event.getDispatcher());
	}

	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		// Only deaths whose source entity is a server player count; deaths from mobs, the
		// environment or no source return here.
		if (!(event.getSource().getEntity() instanceof ServerPlayer player))
			return;

		LivingEntity target = event.getEntity();
		// A temporal mob counts as a kill and may drop its tier's capsule: 1 minor, 2 distorted, 3
		// paradox.
		if (target instanceof Monster mob && TemporalData.isTemporal(mob)) {
			ChronoSavedData.get(player.level().getServer()).recordTemporalKill(player.getUUID());
			if (target.getRandom().nextDouble() < ChronoConfig.CAPSULE_DROP_CHANCE.get()) {
				int tier = TemporalData.tier(mob);
				// Any tier other than 2 or 3 falls through to the minor capsule.
				Item capsule = (tier == 3 ? ModItems.PARADOX_CAPSULE : tier == 2 ? ModItems.DISTORTED_CAPSULE
						: ModItems.MINOR_CAPSULE).get();
				target.spawnAtLocation((ServerLevel) target.level(), new ItemStack(capsule));
			}
		}
		// This check is independent of the temporal one, so a temporal enderman can drop both a
		// capsule and residue.
		if (target instanceof EnderMan || target instanceof Endermite || target instanceof Phantom
				|| target instanceof Shulker) {
			if (target.getRandom().nextFloat() < 0.38F) {
				// nextInt(2) yields 0 or 1, so a successful 38% roll drops one or two residue.
				target.spawnAtLocation((ServerLevel) target.level(),
						new ItemStack(ModItems.TEMPORAL_RESIDUE.get(), 1 + target.getRandom().nextInt(2)));
			}
		}
	}

	@SubscribeEvent
	public static void onSpawn(MobSpawnEvent.FinalizeSpawn event) {
		// A naturally spawning hostile mob is rolled once: timefractured by fracturedSpawnChance,
		// then a prime anomaly (tier 2) by primeUpgradeChance.
		if (event.getSpawnReason() != EntitySpawnReason.NATURAL || !(event.getEntity() instanceof Monster mob)
				|| mob.getPersistentData().getBooleanOr(TemporalData.SPAWN_CHECKED, false))
			return;
		// The flag is written before rolling, so a mob finalized again keeps its first result. For
		// example, with chances of 0.1 and 0.25, about 2.5% of natural hostile spawns become tier
		// 2 and 7.5% tier 1.
		mob.getPersistentData().putBoolean(TemporalData.SPAWN_CHECKED, true);
		if (mob.getRandom().nextDouble() < ChronoConfig.FRACTURED_SPAWN_CHANCE.get())
			TemporalData.makeFractured(mob, mob.getRandom().nextDouble() < ChronoConfig.PRIME_UPGRADE_CHANCE.get() ? 2 : 1);
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		if (event.getEntity() instanceof Player player) {
			// Only the head slot is checked here; applySetBonus then tests the full set. The
			// return skips the monster branch for players.
			if (player.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof ChronowardenArmorItem helmet)
				helmet.applySetBonus(player.level(), player);
			return;
		}

		if (event.getEntity() instanceof Monster monster) {
			// Monsters in stasis are heavily slowed until the tick counter runs out
			int stasisTicks = monster.getPersistentData().getIntOr("chronorift_stasis_ticks", 0);
			if (stasisTicks > 0) {
				// Horizontal speed drops to 8% and vertical to 30% on every tick, so 100 stasis
				// ticks mean 100 slowed ticks; zero or a missing key leaves the monster alone.
				monster.setDeltaMovement(monster.getDeltaMovement().multiply(0.08D, 0.3D, 0.08D));
				monster.getPersistentData().putInt("chronorift_stasis_ticks", stasisTicks - 1);
			}
		}
	}

}
