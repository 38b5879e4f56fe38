// Stand-in for net.minecraft.world.level.storage.ValueOutput: plain writer delegating to a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public final class ValueOutput {
    private final CompoundTag tag;
    public ValueOutput(CompoundTag tag) { this.tag = tag; }
    public CompoundTag tag() { return tag; }
    public void putInt(String key, int value) { tag.putInt(key, value); }
    public void putLong(String key, long value) { tag.putLong(key, value); }
    public void putBoolean(String key, boolean value) { tag.putBoolean(key, value); }
    public void putDouble(String key, double value) { tag.putDouble(key, value); }
    public void putFloat(String key, float value) { tag.putFloat(key, value); }
    public void putString(String key, String value) { tag.putString(key, value); }
    public void store(String key, CompoundTag child) { tag.put(key, child); }
}
