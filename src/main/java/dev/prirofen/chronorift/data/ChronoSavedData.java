/*
 * Keeps per-player counters for capsules, temporal kills, snapshots and restored blocks, saved
 * with the world and keyed by player UUID. get() always reads one instance from the overworld's
 * data storage, creating an empty one the first time. Each record method finds or creates the
 * player's profile, changes its counters and marks the data dirty so the game writes it out. On
 * save and load the TYPE codec maps the whole object to and from a CompoundTag holding one subtag
 * per player.
 */
package dev.prirofen.chronorift.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class ChronoSavedData extends SavedData {
    private static final String ID = "chronorift_player_history";
    /**
     * Ties the storage id to a factory for empty data and a codec that turns a CompoundTag into
     * this object through load and back through saveTag.
     */
    private static final SavedDataType<ChronoSavedData> TYPE = new SavedDataType<>(
        Identifier.fromNamespaceAndPath("chronorift", ID),
        ChronoSavedData::new,
        CompoundTag.CODEC.xmap(ChronoSavedData::load, ChronoSavedData::saveTag),
        null
    );

    private final Map<UUID, Profile> profiles = new HashMap<>();

    public static ChronoSavedData get(MinecraftServer server) {
        // Uses the overworld's storage whatever dimension the caller is in, so every dimension
        // shares the same counters.
        return server.overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    public Profile profile(UUID player) {
        // An unknown player gets a zeroed profile, so callers never see null. Only a record call
        // marks that new profile dirty.
        return this.profiles.computeIfAbsent(player, ignored -> new Profile());
    }

    public void recordCapsule(UUID player, boolean rare) {
        Profile profile = profile(player);
        profile.opened++;
        // Every capsule counts as opened, but only a non-rare one extends the streak. A streak of
        // 3 becomes 4 after a common capsule and 0 after a rare one.
        profile.dryStreak = rare ? 0 : profile.dryStreak + 1;
        // Without this call the change could be lost, because only dirty data is queued for
        // saving.
        setDirty();
    }

    public void recordTemporalKill(UUID player) {
        profile(player).temporalKills++;
        setDirty();
    }

    public void recordSnapshot(UUID player) {
        profile(player).snapshots++;
        setDirty();
    }

    public void recordRestore(UUID player, int blocks) {
        // The block count is added exactly as passed, so the total grows by each batch size rather
        // than by one.
        profile(player).restoredBlocks += blocks;
        setDirty();
    }

    private ChronoSavedData() {
    }

    public static ChronoSavedData load(CompoundTag root) {
        ChronoSavedData data = new ChronoSavedData();
        CompoundTag players = root.getCompoundOrEmpty("Players");
        for (String key : players.keySet()) {
            try {
                // A key that is not a valid UUID string throws IllegalArgumentException. That
                // entry is skipped and the other players still load.
                data.profiles.put(UUID.fromString(key), Profile.load(players.getCompoundOrEmpty(key)));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return data;
    }

    private CompoundTag saveTag() {
        CompoundTag root = new CompoundTag();
        CompoundTag players = new CompoundTag();
        // Keys are written with UUID.toString so that UUID.fromString in load reads them back.
        this.profiles.forEach((uuid, profile) -> players.put(uuid.toString(), profile.save()));
        root.put("Players", players);
        return root;
    }

    public static final class Profile {
        private int opened;
        private int dryStreak;
        private int temporalKills;
        private int snapshots;
        private int restoredBlocks;

        public int opened() {
            return this.opened;
        }

        public int dryStreak() {
            return this.dryStreak;
        }

        public int temporalKills() {
            return this.temporalKills;
        }

        public int snapshots() {
            return this.snapshots;
        }

        public int restoredBlocks() {
            return this.restoredBlocks;
        }

        private CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.putInt("Opened", opened);
            tag.putInt("DryStreak", dryStreak);
            tag.putInt("TemporalKills", temporalKills);
            tag.putInt("Snapshots", snapshots);
            tag.putInt("RestoredBlocks", restoredBlocks);
            return tag;
        }

        private static Profile load(CompoundTag tag) {
            Profile profile = new Profile();
            // Any missing field loads as 0, so a partial or older tag still yields a usable
            // profile.
            profile.opened = tag.getIntOr("Opened", 0);
            profile.dryStreak = tag.getIntOr("DryStreak", 0);
            profile.temporalKills = tag.getIntOr("TemporalKills", 0);
            profile.snapshots = tag.getIntOr("Snapshots", 0);
            profile.restoredBlocks = tag.getIntOr("RestoredBlocks", 0);
            return profile;
        }
    }
}
