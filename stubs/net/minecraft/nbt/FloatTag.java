// Stand-in for net.minecraft.nbt.FloatTag: plain immutable float value tag.
package net.minecraft.nbt;

public record FloatTag(float value) implements NumericTag {
    public static FloatTag valueOf(float value) { return new FloatTag(value); }
    public byte getId() { return 5; }
    public FloatTag copy() { return this; }
    public Number box() { return value; }
    public int intValue() { return (int) Math.floor(value); }
    public long longValue() { return (long) Math.floor(value); }
    @Override public String toString() { return value + "f"; }
}
