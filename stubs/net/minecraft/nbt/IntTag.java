// Stand-in for net.minecraft.nbt.IntTag: plain immutable int value tag.
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
    public static IntTag valueOf(int value) { return new IntTag(value); }
    public byte getId() { return 3; }
    public IntTag copy() { return this; }
    public Number box() { return value; }
    @Override public String toString() { return value + ""; }
}
