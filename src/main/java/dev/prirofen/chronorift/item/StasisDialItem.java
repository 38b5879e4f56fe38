/*
 * A right-click item that freezes nearby monsters, plus the shared pulse that the Chronoblade also
 * calls. On the server, use pulses around the player, takes one durability and sets a 20-tick
 * cooldown. The pulse tags each monster in range with a stasis tick count in its persistent data.
 */
package dev.prirofen.chronorift.item;

import dev.prirofen.chronorift.config.ChronoConfig;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class StasisDialItem extends Item {
	public StasisDialItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// The client answers success at once, so the pulse, the damage and the cooldown happen
		// only on the server.
		if (level.isClientSide())
			return InteractionResult.SUCCESS;
		pulse(level, player);
		stack.hurtAndBreak(1, player, hand);
		player.getCooldowns().addCooldown(stack, 20);
		return InteractionResult.CONSUME;
	}

	/**
	 * The temporal pulse of the dial and the Chronoblade: every monster within stasisRadius of the
	 * center gets the stasis ticks that ChronoEvents counts down.
	 */
	public static void pulse(Level level, Entity center) {
		// The radius is read from config on each pulse, so a changed value applies to the next
		// use.
		int radius = ChronoConfig.STASIS_RADIUS.get();
		// The inflated box is a cube, so the distance filter trims its corners; with radius 4, a
		// monster 4 away on two axes (about 5.7) is in the box but left out. Each pulse overwrites
		// the count with 60, so a second pulse restarts the count rather than adding to it.
		for (Monster monster : level.getEntitiesOfClass(Monster.class, center.getBoundingBox().inflate(radius),
				monster -> monster.distanceTo(center) <= radius))
			monster.getPersistentData().putInt("chronorift_stasis_ticks", 60);
	}
}
