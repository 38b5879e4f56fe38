// Stand-in for Forge's ForgeConfigSpec: a plain builder of clamped int/double values with a simple TOML-like loader.
package net.minecraftforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public List<ConfigValue<?>> getValues() { return values; }
    public void reset() { values.forEach(ConfigValue::reset); }

    /** Resets to defaults, then applies `key = value` lines under `[section]` headers from the file when it exists. */
    public void load(Path file) {
        reset();
        if (!Files.exists(file)) return;
        Map<String, String> read = new HashMap<>();
        String section = "";
        try {
            for (String raw : Files.readAllLines(file)) {
                String line = raw.split("#", 2)[0].strip();
                int eq = line.indexOf('=');
                if (line.startsWith("[") && line.endsWith("]")) section = unquote(line.substring(1, line.length() - 1)) + ".";
                else if (eq > 0) read.put(section + unquote(line.substring(0, eq)), unquote(line.substring(eq + 1)));
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        values.forEach(v -> v.setFromString(read.get(v.path)));
    }

    private static String unquote(String s) { s = s.strip(); return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Adds the name as one segment; Forge splits it on dots into several.
         */
        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        /**
         * Discards the text; Forge's builder attaches it to the next value and writes it into the
         * config file.
         */
        public Builder comment(String text) { return this; }
        public DoubleValue defineInRange(String key, double def, double min, double max) { return add(new DoubleValue(fullPath(key), def, min, max)); }
        public IntValue defineInRange(String key, int def, int min, int max) { return add(new IntValue(fullPath(key), def, min, max)); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private String fullPath(String key) { path.add(key); String p = String.join(".", path); path.remove(path.size() - 1); return p; }
        private <V extends ConfigValue<?>> V add(V v) { values.add(v); return v; }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        private final String path; private final T def, min, max; private final Function<String, T> parse;
        private T value;

        ConfigValue(String path, T def, T min, T max, Function<String, T> parse) { this.path = path; this.min = min; this.max = max; this.parse = parse; this.def = value = clamp(def); }

        public T get() { return value; }
        /**
         * Clamps to the range; Forge's set stores the value unchecked.
         */
        public void set(T v) { value = clamp(v); }
        private void reset() { value = def; }
        private T clamp(T v) { return v.compareTo(min) < 0 ? min : v.compareTo(max) > 0 ? max : v; }
        void setFromString(String s) { if (s != null) try { set(parse.apply(s)); } catch (NumberFormatException ignored) { } }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double def, double min, double max) { super(path, def, min, max, Double::parseDouble); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        // Rounds to the nearest int; the cast saturates.
        IntValue(String path, int def, int min, int max) { super(path, def, min, max, s -> (int) Math.floor(Double.parseDouble(s) + 0.5)); }
    }
}
