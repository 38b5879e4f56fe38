// Stand-in for net.minecraft.nbt.ListTag: plain ordered list of tags (binary form needs one element type).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListTag implements Tag, Iterable<Tag> {
    private final List<Tag> list = new ArrayList<>();
    public boolean add(Tag tag) { return list.add(java.util.Objects.requireNonNull(tag)); }
    public int size() { return list.size(); }
    public boolean isEmpty() { return list.isEmpty(); }
    public Tag get(int index) { return list.get(index); }
    public CompoundTag getCompoundOrEmpty(int index) { return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** Element type byte used in the binary format: 0 (end) when empty. */
    public byte elementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }
    public Iterator<Tag> iterator() { return list.iterator(); }
    public byte getId() { return 9; }
    public ListTag copy() { ListTag t = new ListTag(); list.forEach(e -> t.add(e.copy())); return t; }
    @Override public boolean equals(Object o) { return o instanceof ListTag t && list.equals(t.list); }
    @Override public int hashCode() { return list.hashCode(); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) b.append(i == 0 ? "" : ",").append(list.get(i));
        return b.append(']').toString();
    }
}
