/*
 * Chronowarden armor pieces on a shared material; only the helmet carries the full-set bonus,
 * which ChronoEvents calls each tick and hasFullSet gates.
 */
package dev.prirofen.chronorift.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.Level;

public final class ChronowardenArmorItem extends Item {
	private final ArmorType type;

	public ChronowardenArmorItem(ArmorType type, Properties properties) {
		super(properties.humanoidArmor(ChronowardenArmorMaterial.INSTANCE, type));
		// Kept so applySetBonus can refuse to act for any piece but the helmet.
		this.type = type;
	}

	public void applySetBonus(Level level, Player player) {
		if (level.isClientSide() || type != ArmorType.HELMET)
			return;

		if (hasFullSet(player)) {
			// Each effect lasts 30 ticks and is renewed every tick while worn, so it lapses about
			// 1.5 seconds after a piece comes off; amplifier 1 is Speed II, the others are level
			// I.
			player.addEffect(new MobEffectInstance(MobEffects.SPEED, 30, 1, true, false, true));
			player.addEffect(new MobEffectInstance(MobEffects.HASTE, 30, 0, true, false, true));
			player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 30, 0, true, false, true));
		}
	}

	public static boolean hasFullSet(Player player) {
		// Only the item class is tested, not which piece sits in which slot.
		return isChronowarden(player.getItemBySlot(EquipmentSlot.HEAD))
				&& isChronowarden(player.getItemBySlot(EquipmentSlot.CHEST))
				&& isChronowarden(player.getItemBySlot(EquipmentSlot.LEGS))
				&& isChronowarden(player.getItemBySlot(EquipmentSlot.FEET));
	}

	private static boolean isChronowarden(ItemStack stack) {
		return stack.getItem() instanceof ChronowardenArmorItem;
	}
}
