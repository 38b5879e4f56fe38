// Stand-in for net.minecraft.nbt.LongTag: plain immutable long value tag.
package net.minecraft.nbt;

public record LongTag(long value) implements NumericTag {
    public static LongTag valueOf(long value) { return new LongTag(value); }
    public byte getId() { return 4; }
    public LongTag copy() { return this; }
    public Number box() { return value; }
    @Override public String toString() { return value + "L"; }
}
