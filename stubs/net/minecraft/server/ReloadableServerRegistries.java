// Stand-in for Minecraft's ReloadableServerRegistries: the loot tables read from the loaded mods' data/*/loot_table JSON.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.fml.ModList;

public final class ReloadableServerRegistries {
    public static final class Holder {
        private final Map<net.minecraft.resources.Identifier, LootTable> tables = new HashMap<>();

        public Holder() { ModList.readData("loot_table").forEach((id, json) -> tables.put(id, new LootTable(json))); }
        public LootTable getLootTable(ResourceKey<LootTable> key) { return tables.getOrDefault(key.identifier(), LootTable.EMPTY); }
    }
    private ReloadableServerRegistries() {}
}
