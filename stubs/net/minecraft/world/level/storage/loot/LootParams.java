// Stand-in for Minecraft's LootParams: the level, parameters and luck of one roll.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextKeySet;

public record LootParams(ServerLevel level, Map<ContextKey<?>, Object> params, float luck) {
    public static final class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> params = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) { this.level = level; }
        public <T> Builder withParameter(ContextKey<T> key, T value) { params.put(key, value); return this; }
        public Builder withLuck(float luck) { this.luck = luck; return this; }
        public LootParams create(ContextKeySet set) {
            // Checks only the required keys; Minecraft also rejects keys outside the set's allowed
            // ones.
            for (ContextKey<?> key : set.required()) if (!params.containsKey(key)) throw new IllegalArgumentException("Missing loot parameter " + key.name());
            return new LootParams(level, Map.copyOf(params), luck);
        }
    }
}
