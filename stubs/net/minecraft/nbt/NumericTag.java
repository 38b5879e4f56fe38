// Stand-in for net.minecraft.nbt.NumericTag: one plain immutable tag for byte (and boolean), int, long, float and double values.
package net.minecraft.nbt;

public record NumericTag(Number value) implements Tag {
    public byte getId() { return (byte) (value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof Long ? 4 : value instanceof Float ? 5 : 6); }
    public NumericTag copy() { return this; }
    @Override public String toString() { return value + " b  Lfd".substring(getId(), getId() + 1).strip(); }
}
