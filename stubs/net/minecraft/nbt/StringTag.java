// Stand-in for net.minecraft.nbt.StringTag: plain immutable string value tag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public byte getId() { return 8; }
    public StringTag copy() { return this; }
    @Override public String toString() { return quote(value); }
    static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
