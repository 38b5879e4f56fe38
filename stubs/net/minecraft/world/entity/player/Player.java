// Stand-in for Minecraft's Player: inventory, cooldowns, abilities and the hands.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The main hand reads and writes the selected inventory slot, while the other slots, including the
 * off hand, live in the equipment map.
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();
    private final String name;

    protected Player(Level level, String name) { super(EntityType.PLAYER, level); this.name = name; }
    public static AttributeSupplier.Builder createAttributes() { return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.LUCK).add(Attributes.ATTACK_DAMAGE, 1.0); }
    @Override public Component getDisplayName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public Abilities getAbilities() { return abilities; }
    /**
     * Reads only the instabuild flag, whereas the game asks the game mode.
     */
    public boolean isCreative() { return abilities.instabuild; }
    /**
     * A player is never a spectator here.
     */
    public boolean isSpectator() { return false; }
    public float getLuck() { return (float) getAttributeValue(Attributes.LUCK); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot); }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.getSelectedSlot(), stack); else super.setItemSlot(slot, stack);
    }
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }
    public ItemEntity drop(ItemStack stack, boolean randomly) {
        ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }
    /**
     * The message is dropped and nothing is shown.
     */
    public void sendSystemMessage(Component message) {}
    public void openItemGui(ItemStack stack, InteractionHand hand) {}
    @Override public void tick() { cooldowns.tick(); super.tick(); }
}
