// Stand-in for net.minecraft.nbt.CompoundTag: plain string-keyed map of tags; toString is SNBT with sorted keys.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import java.util.*;

public final class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = Codec.of(c -> c, t -> (CompoundTag) t);
    /**
     * Keys keep insertion order here, and NbtIo writes them in that order; Minecraft's CompoundTag
     * uses a HashMap with no fixed order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag put(String key, Tag value) { return tags.put(key, Objects.requireNonNull(value)); }
    public void putInt(String key, int v) { put(key, new NumericTag(v)); }
    public void putLong(String key, long v) { put(key, new NumericTag(v)); }
    public void putFloat(String key, float v) { put(key, new NumericTag(v)); }
    public void putDouble(String key, double v) { put(key, new NumericTag(v)); }
    public void putBoolean(String key, boolean v) { put(key, new NumericTag((byte) (v ? 1 : 0))); }
    public void putString(String key, String v) { put(key, new StringTag(v)); }
    public void putIntArray(String key, int[] v) { put(key, new IntArrayTag(v)); }

    public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public Tag remove(String key) { return tags.remove(key); }
    public Set<String> keySet() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    private <T> Optional<T> as(String key, Class<T> type) { return Optional.ofNullable(tags.get(key)).filter(type::isInstance).map(type::cast); }
    private Optional<Number> num(String key) { return as(key, NumericTag.class).map(NumericTag::value); }
    public Optional<Float> getFloat(String key) { return num(key).map(Number::floatValue); }
    public Optional<Double> getDouble(String key) { return num(key).map(Number::doubleValue); }
    public Optional<String> getString(String key) { return as(key, StringTag.class).map(StringTag::value); }
    public Optional<int[]> getIntArray(String key) { return as(key, IntArrayTag.class).map(IntArrayTag::data); }
    public Optional<CompoundTag> getCompound(String key) { return as(key, CompoundTag.class); }

    /**
     * A float or double is truncated toward zero here, so -1.5 gives -1; Minecraft floors it to
     * -2.
     */
    public int getIntOr(String key, int def) { return num(key).map(Number::intValue).orElse(def); }
    public long getLongOr(String key, long def) { return num(key).map(Number::longValue).orElse(def); }
    public double getDoubleOr(String key, double def) { return getDouble(key).orElse(def); }
    public boolean getBooleanOr(String key, boolean def) { return num(key).map(n -> n.byteValue() != 0).orElse(def); }
    public String getStringOr(String key, String def) { return getString(key).orElse(def); }
    public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }
    public ListTag getListOrEmpty(String key) { return as(key, ListTag.class).orElseGet(ListTag::new); }

    public byte getId() { return 10; }
    public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v.copy())); return c; }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        new TreeMap<>(tags).forEach((k, v) -> j.add((k.matches("[\\w.+-]+") ? k : StringTag.quote(k)) + ":" + v));
        return j.toString();
    }
}
