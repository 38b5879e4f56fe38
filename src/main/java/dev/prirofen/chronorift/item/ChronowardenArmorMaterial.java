/*
 * Defines the one armor material that every Chronowarden piece uses, with its repair tag and
 * equipment asset key under the chronorift namespace.
 */
package dev.prirofen.chronorift.item;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public final class ChronowardenArmorMaterial {
	private static final Identifier ID = Identifier.fromNamespaceAndPath("chronorift", "chronowarden");
	private static final TagKey<Item> REPAIRS = TagKey.create(Registries.ITEM,
			Identifier.fromNamespaceAndPath("chronorift", "repairs_chronowarden_armor"));
	private static final ResourceKey<EquipmentAsset> ASSET = ResourceKey.create(EquipmentAssets.ROOT_ID, ID);

	/**
	 * Arguments follow ArmorMaterial's record order: durability multiplier 39, defense per piece
	 * (20 in total), enchantability 22, equip sound, toughness 3.5, knockback resistance 0.1,
	 * repair item tag and asset key.
	 */
	public static final ArmorMaterial INSTANCE = new ArmorMaterial(
			39,
			Map.of(ArmorType.BOOTS, 3, ArmorType.LEGGINGS, 6, ArmorType.CHESTPLATE, 8, ArmorType.HELMET, 3),
			22,
			SoundEvents.ARMOR_EQUIP_NETHERITE,
			3.5F,
			0.1F,
			REPAIRS,
			ASSET);

	private ChronowardenArmorMaterial() {
	}
}
