// Stand-in for net.minecraft.nbt.IntArrayTag: plain int[] tag (equality by contents).
package net.minecraft.nbt;

import java.util.Arrays;

public record IntArrayTag(int[] data) implements Tag {
    public byte getId() { return 11; }
    public IntArrayTag copy() { return new IntArrayTag(data.clone()); }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(data, t.data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    /**
     * Gives [I;1, 2]; Minecraft's text is [I;1,2].
     */
    @Override public String toString() { return "[I;" + Arrays.toString(data).substring(1); }
}
