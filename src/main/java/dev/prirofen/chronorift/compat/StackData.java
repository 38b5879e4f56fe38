/*
 * Reads and writes an item stack's custom NBT data component. root returns a copy, so edits reach
 * the stack only through set or setRoot, which store a whole compound back.
 */
package dev.prirofen.chronorift.compat;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class StackData {
    public static boolean hasTag(ItemStack stack) {
        return !stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).isEmpty();
    }

    public static CompoundTag root(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    public static boolean contains(ItemStack stack, String key) {
        return root(stack).contains(key);
    }

    public static CompoundTag getOrCreate(ItemStack stack, String key) {
        // A missing key yields a fresh empty compound that is not stored; call set to keep
        // changes.
        return root(stack).getCompound(key).orElseGet(CompoundTag::new);
    }

    public static void set(ItemStack stack, String key, CompoundTag child) {
        // Copies the full root, replaces one key and writes everything back, leaving the other
        // keys unchanged.
        CompoundTag root = root(stack);
        root.put(key, child);
        CustomData.set(DataComponents.CUSTOM_DATA, stack, root);
    }

    public static void setRoot(ItemStack stack, CompoundTag root) {
        CustomData.set(DataComponents.CUSTOM_DATA, stack, root);
    }

    private StackData() {}
}
