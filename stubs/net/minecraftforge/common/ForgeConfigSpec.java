// Stand-in for Forge's ForgeConfigSpec: a plain builder of clamped int/double values with a simple TOML-like loader.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = Collections.unmodifiableList(new ArrayList<>(values)); }

    public List<ConfigValue<?>> getValues() { return values; }

    /** Puts every value back to its default. */
    public void reset() { values.forEach(ConfigValue::reset); }

    /** Resets to defaults, then applies `key = value` lines under `[section]` headers from the file when it exists. */
    public void load(Path file) {
        reset();
        if (!Files.exists(file)) return;
        List<String> lines;
        try { lines = Files.readAllLines(file); } catch (IOException e) { throw new UncheckedIOException(e); }
        Map<String, String> read = new HashMap<>();
        String section = "";
        for (String raw : lines) {
            String line = raw.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.endsWith("]")) { section = unquote(line.substring(1, line.length() - 1).strip()); continue; }
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String key = unquote(line.substring(0, eq).strip());
            String value = line.substring(eq + 1);
            int hash = value.indexOf('#');
            if (hash >= 0) value = value.substring(0, hash);
            read.put(section.isEmpty() ? key : section + "." + key, unquote(value.strip()));
        }
        for (ConfigValue<?> v : values) { String s = read.get(v.getPath()); if (s != null) v.setFromString(s); }
    }

    private static String unquote(String s) { return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String text) { comment = text; return this; }
        public DoubleValue defineInRange(String key, double def, double min, double max) { return add(new DoubleValue(fullPath(key), comment, def, min, max)); }
        public IntValue defineInRange(String key, int def, int min, int max) { return add(new IntValue(fullPath(key), comment, def, min, max)); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private String fullPath(String key) { return path.isEmpty() ? key : String.join(".", path) + "." + key; }
        private <V extends ConfigValue<?>> V add(V v) { values.add(v); comment = null; return v; }
    }

    public abstract static class ConfigValue<T extends Comparable<T>> {
        private final String path; private final String comment; private final T def, min, max;
        private T value;

        ConfigValue(String path, String comment, T def, T min, T max) { this.path = path; this.comment = comment; this.min = min; this.max = max; this.def = clamp(def); this.value = this.def; }

        public T get() { return value; }
        public void set(T v) { value = clamp(v); }
        public T getDefault() { return def; }
        public void reset() { value = def; }
        /** Dotted section path plus key, e.g. "equipment.stasisRadius". */
        public String getPath() { return path; }
        public String getComment() { return comment; }

        private T clamp(T v) { return v.compareTo(min) < 0 ? min : v.compareTo(max) > 0 ? max : v; }
        abstract T parse(String s);
        void setFromString(String s) { try { set(parse(s)); } catch (NumberFormatException ignored) { } }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String comment, double def, double min, double max) { super(path, comment, def, min, max); }
        @Override Double parse(String s) { return Double.parseDouble(s); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, int def, int min, int max) { super(path, comment, def, min, max); }
        @Override Integer parse(String s) { double d = Double.parseDouble(s); return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(d))); }
    }
}
