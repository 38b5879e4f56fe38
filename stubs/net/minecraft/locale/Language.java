// Stand-in for Minecraft's Language: a plain en_us table loaded from classpath lang JSON, with readable vanilla fallbacks.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public class Language {
    private static final Language INSTANCE = new Language();
    private static final Pattern VANILLA = Pattern.compile("(?:block|item|entity)\\.minecraft\\.([a-z0-9_]+)");
    private final Map<String, String> table = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    /** Reads /assets/<namespace>/lang/en_us.json from the classpath into the table, if present. */
    public static void load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet().forEach(e -> INSTANCE.table.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** True when the table holds the key (vanilla fallbacks don't count). */
    public boolean has(String key) { return table.containsKey(key); }

    /** The text for the key; for unlisted block/item/entity.minecraft.x_y keys a readable "X Y"; else the key itself. */
    public String getOrDefault(String key) {
        Matcher m = VANILLA.matcher(key);
        if (table.containsKey(key) || !m.matches()) return table.getOrDefault(key, key);
        StringBuilder sb = new StringBuilder();
        for (String w : m.group(1).split("_")) if (!w.isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return sb.toString();
    }
}
