/*
 * Defines the mod's server-tunable settings as one Forge config spec. A static initializer fills
 * two sections in order. The temporalSpawns section holds three probabilities, each limited to
 * 0..1. The equipment section holds the pulse radius (3..24, default 8) and the capsule pity
 * threshold (2..64, default 8).
 */
package dev.prirofen.chronorift.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ChronoConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue FRACTURED_SPAWN_CHANCE;
    public static final ForgeConfigSpec.DoubleValue PRIME_UPGRADE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue CAPSULE_DROP_CHANCE;
    public static final ForgeConfigSpec.IntValue STASIS_RADIUS;
    public static final ForgeConfigSpec.IntValue PITY_THRESHOLD;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Keys defined between push and the matching pop are nested under this section name, so
        // each section must be popped before the next is pushed.
        builder.push("temporalSpawns");
        FRACTURED_SPAWN_CHANCE = builder.comment("Chance for a naturally joining hostile mob to become timefractured.")
            .defineInRange("fracturedSpawnChance", 0.035D, 0.0D, 1.0D);
        PRIME_UPGRADE_CHANCE = builder.comment("Chance for a natural timefractured mob to become a Prime anomaly.")
            .defineInRange("primeUpgradeChance", 0.18D, 0.0D, 1.0D);
        CAPSULE_DROP_CHANCE = builder.comment("Base chance that a defeated timefractured mob drops its tier capsule.")
            .defineInRange("capsuleDropChance", 0.42D, 0.0D, 1.0D);
        builder.pop();

        builder.push("equipment");
        STASIS_RADIUS = builder.comment("Radius of the Stasis Dial and Chronoblade temporal pulse.")
            .defineInRange("stasisRadius", 8, 3, 24);
        PITY_THRESHOLD = builder.comment("Capsule dry streak before Temporal Alloy is guaranteed.")
            .defineInRange("pityThreshold", 8, 2, 64);
        builder.pop();
        // The spec is built last so that it contains every value defined above it.
        SPEC = builder.build();
    }

    private ChronoConfig() {
    }
}
