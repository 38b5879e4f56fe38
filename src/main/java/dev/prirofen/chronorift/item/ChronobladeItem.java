/*
 * A netherite-tier sword whose hits also run the Stasis Dial's pulse around the struck target, on
 * the server only.
 */
package dev.prirofen.chronorift.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

public final class ChronobladeItem extends Item {
	public ChronobladeItem(Properties properties) {
		// 3.0F is the added attack damage and -2.4F the attack speed; the tests expect one hit to
		// take 8 health off a zombie.
		super(properties.sword(ToolMaterial.NETHERITE, 3.0F, -2.4F));
	}

	// Each hit pulses stasis around the target
	@Override
	public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		// The client copy of the level skips the pulse, so the stasis tag is written only on the
		// server.
		if (!target.level().isClientSide())
			StasisDialItem.pulse(target.level(), target);
	}
}
