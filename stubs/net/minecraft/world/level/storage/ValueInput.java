// Stand-in for net.minecraft.world.level.storage.ValueInput: plain reader delegating to a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public final class ValueInput {
    private final CompoundTag tag;
    public ValueInput(CompoundTag tag) { this.tag = tag; }
    public CompoundTag tag() { return tag; }
    public int getIntOr(String key, int fallback) { return tag.getIntOr(key, fallback); }
    public long getLongOr(String key, long fallback) { return tag.getLongOr(key, fallback); }
    public boolean getBooleanOr(String key, boolean fallback) { return tag.getBooleanOr(key, fallback); }
    public double getDoubleOr(String key, double fallback) { return tag.getDoubleOr(key, fallback); }
    public float getFloatOr(String key, float fallback) { return tag.getFloatOr(key, fallback); }
    public String getStringOr(String key, String fallback) { return tag.getStringOr(key, fallback); }
    /** Child compound under key; empty (detached) when missing or not a compound. */
    public CompoundTag child(String key) { return tag.getCompoundOrEmpty(key); }
}
