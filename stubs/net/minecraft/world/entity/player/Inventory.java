// Stand-in for Minecraft's Inventory: 36 slots with a selected hotbar slot; stacks merge like the game's.
package net.minecraft.world.entity.player;

import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    private int selected;

    public Inventory() { java.util.Arrays.fill(items, ItemStack.EMPTY); }
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) { this.selected = slot; }
    public ItemStack getSelectedItem() { return items[selected]; }
    public boolean contains(Predicate<ItemStack> test) {
        for (ItemStack stack : items) if (!stack.isEmpty() && test.test(stack)) return true;
        return false;
    }
    /** Moves as much of the stack in as fits, leaving the rest in it; true when all of it went in. */
    public boolean add(ItemStack stack) {
        for (ItemStack held : items) {
            if (stack.isEmpty()) break;
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                if (moved > 0) { held.grow(moved); stack.shrink(moved); }
            }
        }
        for (int slot = 0; slot < items.length && !stack.isEmpty(); slot++) {
            if (items[slot].isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                ItemStack part = stack.copy();
                part.setCount(moved);
                items[slot] = part;
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }
}
