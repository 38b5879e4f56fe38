// Stand-in for Minecraft's Item: plain item behaviour and properties.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.Level;

/**
 * Properties carry the id, stack size, durability, armour slot and sword damage that ItemStack and
 * Player read back.
 */
public class Item {
    private final Properties properties;

    public Item(Properties properties) {
        if (properties.id == null) throw new NullPointerException("Item id not set");
        this.properties = properties;
    }
    public Properties properties() { return properties; }
    public String getDescriptionId() {
        return (properties.blockPrefix ? "block." : "item.") + properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath();
    }
    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    /** A piece of armour is worn when used, as its equippable component does in the game; other items do nothing. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (properties.armorType == null) return InteractionResult.PASS;
        // Overwrites whatever that slot already holds, where the game swaps the worn piece into
        // the hand.
        player.setItemSlot(properties.armorType.getSlot(), player.getItemInHand(hand).copy());
        player.getItemInHand(hand).setCount(0);
        return InteractionResult.SUCCESS;
    }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {}
    public boolean isFoil(ItemStack stack) { return false; }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {}

    public interface TooltipContext { TooltipContext EMPTY = new TooltipContext() {}; }

    public static class Properties {
        ResourceKey<Item> id;
        int maxStackSize = 64, maxDamage;
        boolean blockPrefix;
        ArmorType armorType;
        float attackDamage;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties stacksTo(int size) { this.maxStackSize = size; return this; }
        public Properties durability(int damage) { this.maxDamage = damage; this.maxStackSize = 1; return this; }
        /**
         * Rarity and fire resistance are accepted and dropped.
         */
        public Properties rarity(Rarity rarity) { return this; }
        public Properties fireResistant() { return this; }
        public Properties useBlockDescriptionPrefix() { this.blockPrefix = true; return this; }
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            this.armorType = type;
            return durability(type.durability(material.durability()));
        }
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            // Kept only as a number, where the game turns it into attack attribute modifiers.
            this.attackDamage = attackDamage + material.attackDamageBonus();
            return durability(material.durability());
        }
        public int maxStackSize() { return maxStackSize; }
        public int maxDamage() { return maxDamage; }
        /** Extra attack damage of a weapon over the bare hand's 1. */
        public float attackDamage() { return attackDamage; }
    }
}
