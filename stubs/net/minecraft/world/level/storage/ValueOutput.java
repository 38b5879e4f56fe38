// Stand-in for net.minecraft.world.level.storage.ValueOutput: plain writer delegating to a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public final class ValueOutput {
    private final CompoundTag tag;
    public ValueOutput(CompoundTag tag) { this.tag = tag; }
    public void putInt(String key, int v) { tag.putInt(key, v); }
    public void putLong(String key, long v) { tag.putLong(key, v); }
    public void putBoolean(String key, boolean v) { tag.putBoolean(key, v); }
    public void putDouble(String key, double v) { tag.putDouble(key, v); }
    public void putString(String key, String v) { tag.putString(key, v); }
    /**
     * Takes a raw CompoundTag; Minecraft's store methods take a codec and a value.
     */
    public void store(String key, CompoundTag child) { tag.put(key, child); }
}
