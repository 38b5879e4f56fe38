// Stand-in for net.minecraft.world.level.storage.ValueInput: plain reader delegating to a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public final class ValueInput {
    private final CompoundTag tag;
    public ValueInput(CompoundTag tag) { this.tag = tag; }
    public int getIntOr(String key, int def) { return tag.getIntOr(key, def); }
    public long getLongOr(String key, long def) { return tag.getLongOr(key, def); }
    public boolean getBooleanOr(String key, boolean def) { return tag.getBooleanOr(key, def); }
    public double getDoubleOr(String key, double def) { return tag.getDoubleOr(key, def); }
    public String getStringOr(String key, String def) { return tag.getStringOr(key, def); }
    /** Child compound under key; empty (detached) when missing. */
    public CompoundTag child(String key) { return tag.getCompoundOrEmpty(key); }
}
