// Stand-in for Minecraft's LootTable: rolls the plain JSON form (pools, rolls, weighted item/empty entries, set_count).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonObject());
    private final JsonObject json;

    public LootTable(JsonObject json) { this.json = json; }

    public List<ItemStack> getRandomItems(LootParams params) {
        RandomSource random = params.level().getRandom();
        List<ItemStack> items = new ArrayList<>();
        if (!json.has("pools")) return items;
        for (JsonElement poolElement : json.getAsJsonArray("pools")) {
            JsonObject pool = poolElement.getAsJsonObject();
            // Ignores conditions, bonus_rolls, luck, quality and every function except set_count,
            // all of which Minecraft applies.
            int rolls = number(pool.get("rolls"), random);
            for (int roll = 0; roll < rolls; roll++) {
                JsonObject entry = pick(pool, random);
                if (entry == null || !entry.get("type").getAsString().equals("minecraft:item")) continue;
                Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString()));
                int count = 1;
                if (entry.has("functions"))
                    for (JsonElement function : entry.getAsJsonArray("functions"))
                        if (function.getAsJsonObject().get("function").getAsString().equals("minecraft:set_count"))
                            count = number(function.getAsJsonObject().get("count"), random);
                if (item != null && count > 0) items.add(new ItemStack(item, count));
            }
        }
        return items;
    }

    private static JsonObject pick(JsonObject pool, RandomSource random) {
        int total = 0;
        for (JsonElement entry : pool.getAsJsonArray("entries")) total += weight(entry.getAsJsonObject());
        int chosen = total > 0 ? random.nextInt(total) : 0;
        for (JsonElement entry : pool.getAsJsonArray("entries"))
            if ((chosen -= weight(entry.getAsJsonObject())) < 0) return entry.getAsJsonObject();
        return null;
    }
    private static int weight(JsonObject entry) { return entry.has("weight") ? entry.get("weight").getAsInt() : 1; }
    private static int number(JsonElement value, RandomSource random) {
        if (value == null) return 1;
        if (value.isJsonPrimitive()) return value.getAsInt();
        int min = value.getAsJsonObject().get("min").getAsInt(), max = value.getAsJsonObject().get("max").getAsInt();
        // Reads any object as a uniform min and max; Minecraft also accepts other number
        // providers, such as binomial.
        return min + random.nextInt(max - min + 1);
    }
}
