/*
 * Checks the mod's temporal-mob rules on the host server. Natural zombie spawns become named
 * variants according to the config chances. Player kills drop capsules and raise a per-player
 * count kept in ChronoSavedData. Endermen may drop residue, and the rift compass reports the
 * nearest variant. Each test sets the chances it needs before spawning, because the roll happens
 * when the mob spawns.
 */
package dev.prirofen.chronorift;

import static dev.prirofen.chronorift.config.ChronoConfig.*;
import static dev.prirofen.chronorift.registry.ModItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.prirofen.chronorift.data.ChronoSavedData;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import org.junit.jupiter.api.Test;

class TemporalMobsTest extends HostTest {
    Monster spawn(double x) {
        Monster mob = ZOMBIE.create(server.overworld());
        mob.setPos(x, 64, 0.5);
        server.overworld().spawnNaturally(mob);
        return mob;
    }
    void kill(LivingEntity mob, boolean byPlayer) {
        mob.hurtServer(server.overworld(), byPlayer ? player.damageSources().playerAttack(player) : player.damageSources().generic(), 1000);
    }
    List<String> drops() {
        // Every item entity in the overworld is listed, so drops from earlier kills in the same
        // test stay in the result and the comparison covers all of them together.
        return server.overworld().getEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem()).map(s -> s.getItem() + "x" + s.getCount()).toList();
    }
    int kills() { return ChronoSavedData.get(server).profile(player.getUUID()).temporalKills(); }

    @Test
    void naturalSpawnsBecomeTemporalAndPlayerKillsDropTheirCapsule() {
        FRACTURED_SPAWN_CHANCE.set(1.0); PRIME_UPGRADE_CHANCE.set(0.0); CAPSULE_DROP_CHANCE.set(1.0);
        Monster fractured = spawn(5);
        assertEquals("Timefractured Zombie", fractured.getCustomName().getString());
        // A vanilla zombie has 20 health, so the fractured variant raises it to 29.
        assertEquals(29, fractured.getHealth(), 0.01);
        // The prime chance is raised only after the first spawn, so that zombie stays merely
        // fractured and the upgrade is rolled per spawn.
        PRIME_UPGRADE_CHANCE.set(1.0);
        Monster prime = spawn(6);
        assertEquals("Prime Anomaly Zombie", prime.getCustomName().getString());
        assertTrue(prime.isCurrentlyGlowing());
        kill(fractured, true);
        kill(prime, true);
        assertEquals(List.of(MINOR_CAPSULE.get() + "x1", DISTORTED_CAPSULE.get() + "x1"), drops());
        assertEquals(2, kills());
    }

    @Test
    void onlyNaturalSpawnsRollOnceAndOnlyPlayerKillsCount() {
        FRACTURED_SPAWN_CHANCE.set(0.0);
        Monster mob = spawn(5);
        FRACTURED_SPAWN_CHANCE.set(1.0);
        // The same mob is spawned naturally again with the chance at 1.0 and keeps no name, so
        // each mob rolls only once.
        server.overworld().spawnNaturally(mob);
        assertNull(mob.getCustomName());
        CAPSULE_DROP_CHANCE.set(1.0);
        // A generic damage source is not the player's, so even at full drop chance there is no
        // drop and no counted kill.
        kill(spawn(7), false);
        assertEquals(List.of(), drops());
        assertEquals(0, kills());
        CAPSULE_DROP_CHANCE.set(0.0);
        // With the drop chance at 0, a player kill still counts, so the count does not depend on a
        // drop.
        kill(spawn(8), true);
        assertEquals(List.of(), drops());
        assertEquals(1, kills());
    }

    @Test
    void endermenKilledByAPlayerMayDropResidue() {
        LivingEntity ender = summon(ENDERMAN, 5, 64, 0), other = summon(ENDERMAN, 6, 64, 0);
        // Both endermen get the same seed, so only the damage source differs between the two
        // kills.
        ender.getRandom().setSeed(4985);
        other.getRandom().setSeed(4985);
        kill(other, false);
        assertEquals(List.of(), drops());
        kill(ender, true);
        assertEquals(List.of(TEMPORAL_RESIDUE.get() + "x2"), drops());
    }

    @Test
    void compassNamesTheNearestTemporalMobOrNone() {
        FRACTURED_SPAWN_CHANCE.set(1.0); PRIME_UPGRADE_CHANCE.set(0.0);
        hold(RIFT_COMPASS.get());
        // A plain summon is not a natural spawn, so this nearer zombie is not temporal and the
        // compass skips it.
        summon(ZOMBIE, 3.5, 64, 0.5);
        spawn(40.5);
        spawn(10.5);
        player.useItem(MAIN_HAND);
        assertEquals("Timefractured Zombie is 10 blocks away.", lastChat());
    }

    @Test
    void compassWithNoTemporalMobInRangeSaysNoneAndCoolsDown() {
        FRACTURED_SPAWN_CHANCE.set(1.0);
        var compass = hold(RIFT_COMPASS.get());
        spawn(100);
        player.useItem(MAIN_HAND);
        assertEquals("No temporal mob nearby.", lastChat());
        assertTrue(player.getCooldowns().isOnCooldown(compass));
    }
}
