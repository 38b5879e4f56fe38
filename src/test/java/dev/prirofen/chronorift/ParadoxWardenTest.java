/*
 * Drives the Paradox Warden boss on a running server. It covers the boss bar and the periodic
 * slowing pulse, health-based phases, and rewinding a target to an earlier position. It also
 * covers a once-only self heal, a leash back to the spawn point, damage rules, hit effects, death
 * loot and kill tracking. The last test checks which state survives a save and load.
 */
package dev.prirofen.chronorift;

import static dev.prirofen.chronorift.registry.ModItems.*;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.prirofen.chronorift.data.ChronoSavedData;
import dev.prirofen.chronorift.entity.ParadoxWardenEntity;
import dev.prirofen.chronorift.registry.ModEntities;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ParadoxWardenTest extends HostTest {
    ParadoxWardenEntity w;
    ServerLevel level;

    @BeforeEach
    void spawn() {
        level = server.overworld();
        // The warden spawns at 0.5,64,3.5; the leash later pulls it back to 0.5,65,3.5.
        w = summon(ModEntities.PARADOX_WARDEN.get(), 0.5, 64, 3.5);
    }

    /**
     * Sums the counts of the overworld's dropped item entities of one kind.
     */
    int dropped(Item item) {
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity i && i.getItem().is(item))
                .mapToInt(e -> ((ItemEntity) e).getItem().getCount()).sum();
    }

    @Test
    void bossBarPulseOnCooldownDeathLootAndKill() {
        w.setTarget(player);
        // The first pulse lands on tick 78. After 77 ticks there is no effect; one more tick gives
        // slowness at amplifier 2, mining fatigue, and 5 damage, which leaves the player at 15.
        tick(77);
        assertEquals(1, player.bossBars().size());
        assertFalse(player.hasEffect(SLOWNESS));
        tick(1);
        assertEquals(2, player.getEffect(SLOWNESS).getAmplifier());
        assertTrue(player.hasEffect(MINING_FATIGUE));
        assertEquals(15, player.getHealth());
        w.setHealth(1);
        // At 1 health a single punch kills the warden, which removes the boss bar and drops the
        // loot.
        player.attack(w);
        tick(1);
        assertTrue(player.bossBars().isEmpty());
        assertEquals(List.of(1, 1), List.of(dropped(PARADOX_CORE.get()), dropped(EPOCH_SIGIL.get())));
        int alloy = dropped(TEMPORAL_ALLOY.get());
        // The alloy drop is random, so only its range of 4 to 7 is checked.
        assertTrue(alloy >= 4 && alloy <= 7, "alloy " + alloy);
        assertEquals(1, ChronoSavedData.get(server).profile(player.getUUID()).temporalKills());
    }

    @Test
    void phasesRewindToOldestSampleAndSelfRewindOnce() {
        // With 330 max health, 222 is phase 1, 221 and 113 are phase 2, and 112 is phase 3.
        assertEquals(List.of(1, 2, 2, 3), Stream.of(222F, 221F, 113F, 112F).map(h -> { w.setHealth(h); return w.phase(); }).toList());
        w.setHealth(330);
        w.setTarget(player);
        // Twenty ticks let the warden sample the player's position before the player moves.
        tick(20);
        player.teleportTo(5, 64, 0.5);
        w.setHealth(200);
        tick(10);
        // Entering phase 2 rewinds the player to the oldest sample at x 0.5 with no darkness.
        // Phase 3 repeats the rewind, adds darkness and weakness, and leaves the player at 13
        // health.
        assertEquals(0.5, player.getX());
        assertFalse(player.hasEffect(DARKNESS));
        player.teleportTo(5, 64, 0.5);
        w.setHealth(100);
        tick(10);
        assertEquals(0.5, player.getX());
        assertTrue(player.hasEffect(DARKNESS) && player.hasEffect(WEAKNESS));
        assertEquals(13, player.getHealth());
        w.setHealth(50);
        tick(1);
        // Dropping to 50 in phase 3 triggers the self rewind, which sets health back to 108. The
        // next drop to 50 stays, because the self rewind has been used.
        assertEquals(108, w.getHealth(), 1e-3);
        w.setHealth(50);
        tick(1);
        assertEquals(50, w.getHealth());
    }

    @Test
    void aPlayerWhoLeftIsRewoundOnlyToWhereTheyCameBack() {
        w.setTarget(player);
        // The samples taken while the player was away at x 50 are dropped, so the rewind only goes
        // back to x 5, where the player came back.
        tick(20);
        player.teleportTo(50, 64, 0.5);
        tick(5);
        player.teleportTo(5, 64, 0.5);
        w.setHealth(200);
        tick(10);
        assertEquals(5, player.getX());
    }

    @Test
    void leashDamageRulesAndHits() {
        tick(1);
        // From the spawn at 0.5, a move to 32.5 stays put, while 33.5 triggers the leash back to
        // the spawn spot.
        w.teleportTo(32.5, 64, 3.5);
        tick(1);
        assertEquals(32.5, w.getX());
        w.teleportTo(33.5, 64, 3.5);
        tick(1);
        assertEquals(List.of(0.5, 65.0, 3.5), List.of(w.getX(), w.getY(), w.getZ()));
        var arrow = w.damageSources().arrow(null, player);
        // In phase 1 an arrow takes the full 10.
        w.hurtServer(level, arrow, 10);
        assertEquals(320, w.getHealth());
        w.setHealth(200);
        w.hurtServer(level, arrow, 10);
        w.hurtServer(level, w.damageSources().generic(), 10);
        w.hurtServer(level, arrow, 0);
        // Starting from 200, an arrow, a generic 10 and a zero-damage arrow together take only
        // 17.3, leaving 182.7.
        assertEquals(182.7, w.getHealth(), 1e-3);
        // A melee hit takes the player from 20 to 7 health, gives slowness at amplifier 1 for 95
        // ticks, and sets a stasis count of 38.
        w.doHurtTarget(level, player);
        assertEquals(7, player.getHealth());
        assertEquals(List.of(95, 1), List.of(player.getEffect(SLOWNESS).getDuration(), player.getEffect(SLOWNESS).getAmplifier()));
        assertEquals(38, player.getPersistentData().getIntOr("chronorift_stasis_ticks", 0));
    }

    @Test
    void anchorCooldownPhaseAndFlagsSurviveSaveAndLoad() {
        w.setTarget(player);
        tick(1);
        w.setHealth(40);
        tick(1);
        // At 40 health the warden is in phase 3 when its state is saved to the tag.
        CompoundTag tag = w.saveWithoutId(new CompoundTag());
        w.discard();
        w = summon(ModEntities.PARADOX_WARDEN.get(), 40, 64, 3);
        w.load(tag);
        w.teleportTo(40, 64, 3);
        w.setHealth(40);
        w.setTarget(player);
        // The anchor, the spent self rewind and the pulse cooldown come back from the tag. The
        // warden returns to x 0.5 from 40, its health stays at 40, and darkness waits until the
        // 9th tick.
        tick(8);
        assertEquals(0.5, w.getX());
        assertEquals(40, w.getHealth());
        assertFalse(player.hasEffect(DARKNESS));
        tick(1);
        assertTrue(player.hasEffect(DARKNESS));
    }
}
