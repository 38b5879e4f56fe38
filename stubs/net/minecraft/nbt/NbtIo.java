// Stand-in for net.minecraft.nbt.NbtIo: plain binary NBT (big-endian, named root compound, optional gzip).
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    private static final int MAX_DEPTH = 512;
    private NbtIo() {}

    public static void writeCompressed(CompoundTag tag, Path path) throws IOException {
        try (OutputStream out = Files.newOutputStream(path)) { writeCompressed(tag, out); }
    }
    public static void writeCompressed(CompoundTag tag, OutputStream out) throws IOException {
        DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)));
        write(tag, data);
        data.close();
    }
    public static CompoundTag readCompressed(Path path) throws IOException {
        try (InputStream in = Files.newInputStream(path)) { return readCompressed(in); }
    }
    public static CompoundTag readCompressed(InputStream in) throws IOException {
        return read(new DataInputStream(new BufferedInputStream(new GZIPInputStream(in))));
    }

    /** Writes type byte 10, empty root name, then the compound payload. */
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        writePayload(tag, out);
    }
    public static CompoundTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != 10) throw new IOException("Root tag must be a named compound tag, got type " + type);
        in.readUTF();
        return (CompoundTag) readPayload(type, in, 0);
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof ByteTag t) out.writeByte(t.value());
        else if (tag instanceof ShortTag t) out.writeShort(t.value());
        else if (tag instanceof IntTag t) out.writeInt(t.value());
        else if (tag instanceof LongTag t) out.writeLong(t.value());
        else if (tag instanceof FloatTag t) out.writeFloat(t.value());
        else if (tag instanceof DoubleTag t) out.writeDouble(t.value());
        else if (tag instanceof StringTag t) out.writeUTF(t.value());
        else if (tag instanceof ByteArrayTag t) { out.writeInt(t.size()); out.write(t.getAsArray()); }
        else if (tag instanceof IntArrayTag t) { out.writeInt(t.size()); for (int v : t.getAsArray()) out.writeInt(v); }
        else if (tag instanceof LongArrayTag t) { out.writeInt(t.size()); for (long v : t.getAsArray()) out.writeLong(v); }
        else if (tag instanceof ListTag t) {
            byte type = t.elementType();
            for (Tag e : t) if (e.getId() != type) throw new IOException("ListTag mixes element types " + type + " and " + e.getId());
            out.writeByte(type);
            out.writeInt(t.size());
            for (Tag e : t) writePayload(e, out);
        } else if (tag instanceof CompoundTag t) {
            for (String key : t.keySet()) {
                Tag v = t.get(key);
                out.writeByte(v.getId());
                out.writeUTF(key);
                writePayload(v, out);
            }
            out.writeByte(0);
        } else throw new IOException("Unsupported tag " + tag.getClass().getName());
    }

    private static Tag readPayload(byte type, DataInput in, int depth) throws IOException {
        if (depth > MAX_DEPTH) throw new IOException("NBT nested deeper than " + MAX_DEPTH);
        switch (type) {
            case 1: return ByteTag.valueOf(in.readByte());
            case 2: return ShortTag.valueOf(in.readShort());
            case 3: return IntTag.valueOf(in.readInt());
            case 4: return LongTag.valueOf(in.readLong());
            case 5: return FloatTag.valueOf(in.readFloat());
            case 6: return DoubleTag.valueOf(in.readDouble());
            case 7: { byte[] a = new byte[length(in)]; in.readFully(a); return new ByteArrayTag(a); }
            case 8: return StringTag.valueOf(in.readUTF());
            case 9: {
                byte elem = in.readByte();
                int n = in.readInt();
                if (n < 0) throw new IOException("Negative list length " + n);
                if (elem == 0 && n > 0) throw new IOException("Non-empty list of type end");
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(readPayload(elem, in, depth + 1));
                return list;
            }
            case 10: {
                CompoundTag c = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    c.put(key, readPayload(t, in, depth + 1));
                }
                return c;
            }
            case 11: { int[] a = new int[length(in)]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new IntArrayTag(a); }
            case 12: { long[] a = new long[length(in)]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new LongArrayTag(a); }
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }

    private static int length(DataInput in) throws IOException {
        int n = in.readInt();
        if (n < 0) throw new IOException("Negative array length " + n);
        return n;
    }
}
