// Stand-in for Minecraft's DimensionDataStorage: saved data as gzip NBT files under a level's data folder.
package net.minecraft.world.level.saveddata;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public final class DimensionDataStorage {
    private final Path folder;
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) { this.folder = folder; }
    private Path file(SavedDataType<?> type) { return folder.resolve(type.id().getNamespace()).resolve(type.id().getPath() + ".dat"); }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, ignored -> {
            Path file = file(type);
            if (!Files.exists(file)) return type.constructor().get();
            // Runs no data fixer; Minecraft uses the type's DataFixTypes to upgrade files written
            // by older game versions.
            try { return type.codec().decode(NbtIo.readCompressed(file).get("data")); }
            catch (IOException e) { throw new UncheckedIOException(e); }
        });
    }

    @SuppressWarnings("unchecked")
    public void saveAll() {
        cache.forEach((type, data) -> {
            if (!data.isDirty()) return;
            CompoundTag root = new CompoundTag();
            // Writes no DataVersion entry beside data, unlike Minecraft.
            root.put("data", ((SavedDataType<SavedData>) type).codec().encode(data));
            try { Files.createDirectories(file(type).getParent()); NbtIo.writeCompressed(root, file(type)); }
            catch (IOException e) { throw new UncheckedIOException(e); }
            data.setDirty(false);
        });
    }
}
