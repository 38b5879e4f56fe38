/*
 * Turns monsters into temporal variants by storing a tier and flags in their persistent data, then
 * applying matching health, glow and name. Tier 0 is ordinary, tiers 1 and 2 are fractured
 * variants, and tier 3 is the paradox form. makeFractured and makeParadox first write the tier and
 * flags, then call refresh, which derives the entity's stats from that stored data; both also set
 * SPAWN_CHECKED.
 */
package dev.prirofen.chronorift.temporal;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;

public final class TemporalData {
    private static final String TIER = "chronorift_temporal_tier";
    private static final String BASE_HEALTH = "chronorift_base_health";
    private static final String PARADOX = "chronorift_paradox";
    public static final String SPAWN_CHECKED = "chronorift_spawn_checked";

    public static boolean isTemporal(Monster mob) {
        return tier(mob) > 0;
    }

    public static boolean isParadox(Monster mob) {
        return mob.getPersistentData().getBooleanOr(PARADOX, false);
    }

    /**
     * Stored values are clamped to 0–3, so an out-of-range value reads as the nearest bound.
     */
    public static int tier(Monster mob) {
        return Math.max(0, Math.min(3, mob.getPersistentData().getIntOr(TIER, 0)));
    }

    public static void makeFractured(Monster mob, int requestedTier) {
        // Fractured requests are clamped to 1–2, so 0 becomes 1 and 5 becomes 2; tier 3 is reached
        // only through makeParadox.
        int tier = Math.max(1, Math.min(2, requestedTier));
        mob.getPersistentData().putBoolean(SPAWN_CHECKED, true);
        mob.getPersistentData().putInt(TIER, tier);
        refresh(mob);
    }

    public static void makeParadox(Monster mob) {
        mob.getPersistentData().putBoolean(SPAWN_CHECKED, true);
        mob.getPersistentData().putInt(TIER, 3);
        mob.getPersistentData().putBoolean(PARADOX, true);
        refresh(mob);
    }

    private static void refresh(Monster mob) {
        int tier = tier(mob);
        // Base health is captured only on the first refresh, so repeated refreshes scale from the
        // original value instead of compounding.
        if (!mob.getPersistentData().contains(BASE_HEALTH)) {
            mob.getPersistentData().putDouble(BASE_HEALTH, mob.getAttributeValue(Attributes.MAX_HEALTH));
        }
        double base = mob.getPersistentData().getDoubleOr(BASE_HEALTH, mob.getMaxHealth());
        // A paradox gets five times its base health with a floor of 120, so base 20 becomes 120
        // and base 30 becomes 150. Tier 2 gets 2.25× (20 → 45), and other tiers get 1.45× (20 →
        // 29).
        double target = isParadox(mob) ? Math.max(120.0, base * 5.0) : base * (tier == 2 ? 2.25 : 1.45);
        if (mob.getAttribute(Attributes.MAX_HEALTH) != null) {
            mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(target);
        }
        // The mob is healed to its new maximum and kept from despawning. Glowing applies from tier
        // 2 upward, which includes the paradox form.
        mob.setHealth(mob.getMaxHealth());
        mob.setPersistenceRequired();
        mob.setGlowingTag(tier >= 2);
        Component name = isParadox(mob)
                ? Component.translatable("entity.chronorift.paradox_warden").withStyle(ChatFormatting.LIGHT_PURPLE)
                : Component.translatable(tier == 2 ? "entity.chronorift.prime_anomaly" : "entity.chronorift.timefractured",
                mob.getType().getDescription()).withStyle(tier == 2 ? ChatFormatting.AQUA : ChatFormatting.GOLD);
        mob.setCustomName(name);
        mob.setCustomNameVisible(true);
    }

    private TemporalData() {
    }
}
