// Stand-in for net.minecraft.nbt.DoubleTag: plain immutable double value tag.
package net.minecraft.nbt;

public record DoubleTag(double value) implements NumericTag {
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
    public byte getId() { return 6; }
    public DoubleTag copy() { return this; }
    public Number box() { return value; }
    public int intValue() { return (int) Math.floor(value); }
    public long longValue() { return (long) Math.floor(value); }
    @Override public String toString() { return value + "d"; }
}
