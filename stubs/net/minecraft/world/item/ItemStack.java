// Stand-in for Minecraft's ItemStack: item, count, damage and data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * Damage is a field of its own rather than a component, so isSameItemSameComponents checks it
 * beside the mutable components map, which copy duplicates entry by entry.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count, damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public int getMaxStackSize() { return item.properties().maxStackSize(); }
    public int getDamageValue() { return damage; }
    public int getMaxDamage() { return item.properties().maxDamage(); }
    public boolean isFoil() { return item.isFoil(this); }
    public Component getHoverName() { return item.getName(this); }
    /** Wears the stack; creative players take no wear, and a worn-out stack breaks. */
    public void hurtAndBreak(int amount, LivingEntity user, InteractionHand hand) {
        if (getMaxDamage() <= 0 || user instanceof Player player && player.getAbilities().instabuild) return;
        damage += amount;
        // Unbreaking and other enchantments play no part here.
        if (damage >= getMaxDamage()) { shrink(1); damage = 0; }
    }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { T value = get(type); return value == null ? fallback : value; }
    public <T> void set(DataComponentType<T> type, T value) { if (value == null) components.remove(type); else components.put(type, value); }
    public ItemStack copy() { ItemStack copy = new ItemStack(item, count); copy.damage = damage; copy.components.putAll(components); return copy; }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item && a.damage == b.damage && Objects.equals(a.components, b.components); }
    /** The lines a tooltip shows: the name, then the item's own lines. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        // Only the name and the item's own lines appear; the game adds more, such as enchantments.
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        item.appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }
    @Override public String toString() {
        return getCount() + " " + net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(getItem()) + (damage > 0 ? " (" + damage + "/" + getMaxDamage() + " used)" : "");
    }
}
