// Stand-in for net.minecraft.nbt.NbtIo: plain gzip binary NBT (big-endian, named root compound).
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    private NbtIo() {}

    public static void writeCompressed(CompoundTag tag, Path path) throws IOException {
        try (OutputStream file = Files.newOutputStream(path); DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(file)))) {
            out.writeByte(10); out.writeUTF(""); write(tag, out);
        }
    }
    public static CompoundTag readCompressed(Path path) throws IOException {
        try (InputStream in = Files.newInputStream(path)) { return readCompressed(in); }
    }
    public static CompoundTag readCompressed(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        if (data.readByte() != 10) throw new IOException("Root tag must be a compound tag");
        data.readUTF();
        return (CompoundTag) read(10, data, 0);
    }

    private static void write(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof NumericTag t) { Number v = t.value(); switch (t.getId()) {
            case 1 -> out.writeByte(v.byteValue());
            case 3 -> out.writeInt(v.intValue());
            case 4 -> out.writeLong(v.longValue());
            case 5 -> out.writeFloat(v.floatValue());
            default -> out.writeDouble(v.doubleValue());
        } }
        else if (tag instanceof StringTag t) out.writeUTF(t.value());
        else if (tag instanceof IntArrayTag t) { out.writeInt(t.data().length); for (int v : t.data()) out.writeInt(v); }
        else if (tag instanceof ListTag t) {
            byte type = t.isEmpty() ? 0 : t.list.get(0).getId();
            out.writeByte(type);
            out.writeInt(t.size());
            for (Tag e : t.list) { if (e.getId() != type) throw new IOException("ListTag mixes element types"); write(e, out); }
        } else {
            CompoundTag c = (CompoundTag) tag;
            for (String key : c.keySet()) { Tag v = c.get(key); out.writeByte(v.getId()); out.writeUTF(key); write(v, out); }
            out.writeByte(0);
        }
    }

    private static Tag read(int type, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT nested too deep");
        return switch (type) {
            case 1 -> new NumericTag(in.readByte());
            case 3 -> new NumericTag(in.readInt());
            case 4 -> new NumericTag(in.readLong());
            case 5 -> new NumericTag(in.readFloat());
            case 6 -> new NumericTag(in.readDouble());
            case 8 -> new StringTag(in.readUTF());
            case 9 -> {
                byte elem = in.readByte();
                int n = in.readInt();
                if (n < 0 || elem == 0 && n > 0) throw new IOException("Bad list");
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(read(elem, in, depth + 1));
                yield list;
            }
            case 10 -> {
                CompoundTag c = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) { String key = in.readUTF(); c.put(key, read(t, in, depth + 1)); }
                yield c;
            }
            case 11 -> {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                yield new IntArrayTag(a);
            }
            // Types 2, 7 and 12 (short, byte array, long array) fail here; Minecraft's reader
            // accepts them.
            default -> throw new IOException("Unsupported NBT tag type " + type);
        };
    }
}
