// Stand-in for net.minecraft.nbt.ListTag: plain ordered list of tags (binary form needs one element type).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no get, set or remove, which Minecraft's ListTag offers as a list of tags.
 */
public final class ListTag implements Tag {
    final List<Tag> list = new ArrayList<>();
    public boolean add(Tag tag) { return list.add(java.util.Objects.requireNonNull(tag)); }
    public int size() { return list.size(); }
    public boolean isEmpty() { return list.isEmpty(); }
    public CompoundTag getCompoundOrEmpty(int i) { return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public byte getId() { return 9; }
    public ListTag copy() { ListTag t = new ListTag(); list.forEach(e -> t.add(e.copy())); return t; }
    @Override public boolean equals(Object o) { return o instanceof ListTag t && list.equals(t.list); }
    @Override public int hashCode() { return list.hashCode(); }
    @Override public String toString() { return list.toString(); }
}
