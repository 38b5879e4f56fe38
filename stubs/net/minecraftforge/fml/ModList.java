// Stand-in for Forge's ModList: the loaded mods and the data/ JSON of their roots.
package net.minecraftforge.fml;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;

/**
 * Static here; Forge's isLoaded is reached through ModList.get().
 */
public final class ModList {
    static final Set<String> MODS = new LinkedHashSet<>();
    static final List<Path> ROOTS = new ArrayList<>();

    public static boolean isLoaded(String modId) { return MODS.contains(modId); }

    /** Every data/<namespace>/<folder>/**.json in the mods' roots, keyed namespace:path-without-.json. */
    public static Map<Identifier, JsonObject> readData(String folder) {
        // Forge's ModList has no such reader.
        Map<Identifier, JsonObject> found = new LinkedHashMap<>();
        for (Path root : ROOTS) {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path namespace : namespaces.sorted().toList()) {
                    Path dir = namespace.resolve(folder);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                            String path = dir.relativize(file).toString().replace('\\', '/');
                            found.put(Identifier.fromNamespaceAndPath(namespace.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5)),
                                    JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                        }
                    }
                }
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        return found;
    }

    private ModList() {}
}
