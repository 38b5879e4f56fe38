// Stand-in for net.minecraft.nbt.Tag: plain base type of all NBT values (id = binary type byte).
package net.minecraft.nbt;

public interface Tag {
    byte getId();
    Tag copy();
}
