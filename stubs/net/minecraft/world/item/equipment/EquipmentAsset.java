// Stand-in for Minecraft's EquipmentAsset: names assets/<ns>/equipment/<path>.json.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {}
