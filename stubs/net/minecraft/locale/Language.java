// Stand-in for Minecraft's Language: a plain en_us table loaded from classpath lang JSON, with readable vanilla fallbacks.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Language {
    private static final Language INSTANCE = new Language();
    private static final Pattern VANILLA = Pattern.compile("(?:block|item|entity)\\.minecraft\\.([a-z0-9_]+)");
    private final Map<String, String> table = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    /** Reads /assets/&lt;namespace&gt;/lang/en_us.json from the classpath into the table, if present. */
    public static void load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonObject obj = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : obj.entrySet()) INSTANCE.table.put(e.getKey(), e.getValue().getAsString());
        } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
    }

    /** True when the table holds the key (vanilla fallbacks don't count). */
    public boolean has(String key) { return table.containsKey(key); }

    /** The text for the key; for unlisted block/item/entity.minecraft.x_y keys a readable "X Y"; else the key itself. */
    public String getOrDefault(String key) {
        String v = table.get(key);
        if (v != null) return v;
        Matcher m = VANILLA.matcher(key);
        return m.matches() ? readable(m.group(1)) : key;
    }

    private static String readable(String path) {
        StringBuilder sb = new StringBuilder();
        for (String w : path.split("_")) {
            if (w.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return sb.toString();
    }
}
