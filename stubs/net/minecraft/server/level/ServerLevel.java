// Stand-in for Minecraft's ServerLevel: ticks its entities, tracks which players see them, spawns mobs; no world generation.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.DimensionDataStorage;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public class ServerLevel extends Level {
    public record RespawnData(BlockPos pos) {}
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataFolder) {
        super(dimension);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }
    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public RecipeManager recipeAccess() { return server.getRecipeManager(); }
    /**
     * This always gives spawn point (0, 64, 0), whereas Minecraft reads the level's saved respawn
     * data.
     */
    public RespawnData getRespawnData() { return new RespawnData(new BlockPos(0, 64, 0)); }
    /**
     * Nothing is sent here and the requested count comes back, unlike Minecraft, whose
     * sendParticles returns how many players the particles went to.
     */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return count; }
    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities) if (entity instanceof ServerPlayer player) players.add(player);
        return players;
    }

    /** A mob the level spawns by itself: Forge's spawn event fires with the natural reason first. */
    public boolean spawnNaturally(Mob mob) {
        mob.setLevel(this);
        BusGroup.DEFAULT.post(new MobSpawnEvent.FinalizeSpawn(mob, this, EntitySpawnReason.NATURAL));
        return addFreshEntity(mob);
    }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) if (!entity.isRemoved() && entity.level() == this) entity.tick();
        List<ServerPlayer> players = players();
        for (Entity entity : List.copyOf(entities)) {
            Set<ServerPlayer> seen = seenBy.computeIfAbsent(entity, e -> new HashSet<>());
            Set<ServerPlayer> now = new HashSet<>();
            if (!entity.isRemoved() && !(entity instanceof ServerPlayer)) {
                double range = entity.getType().clientTrackingRange() * 16.0;
                for (ServerPlayer player : players) if (player.distanceToSqr(entity) <= range * range) now.add(player);
            }
            for (ServerPlayer player : now) if (seen.add(player)) entity.startSeenByPlayer(player);
            for (ServerPlayer player : List.copyOf(seen)) if (!now.contains(player)) { seen.remove(player); entity.stopSeenByPlayer(player); }
            if (entity.isRemoved()) { entities.remove(entity); seenBy.remove(entity); }
        }
    }
}
