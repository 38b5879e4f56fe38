/*
 * Checks capsule opening. Using a held capsule rolls its tier's table, takes one capsule from the
 * stack and reports the item count in chat. It also updates the player's saved profile, with the
 * number opened and the dry streak. A pity threshold adds Temporal Alloy and resets the streak. In
 * creative mode the capsule is kept, and rewards that do not fit are dropped on the ground.
 */
package dev.prirofen.chronorift;

import static dev.prirofen.chronorift.config.ChronoConfig.PITY_THRESHOLD;
import static dev.prirofen.chronorift.registry.ModItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import dev.prirofen.chronorift.data.ChronoSavedData;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class CapsuleTest extends HostTest {
    /**
     * Seeds the overworld random before use so each roll repeats on every run; the outcome is read
     * back from the last chat line.
     */
    String open(int seed) {
        server.overworld().getRandom().setSeed(seed);
        player.useItem(MAIN_HAND);
        return lastChat();
    }
    ChronoSavedData.Profile profile() { return ChronoSavedData.get(server).profile(player.getUUID()); }

    @Test
    void capsuleRollsItsTierTableAndIsConsumed() {
        hold(PARADOX_CAPSULE.get()).setCount(2);
        assertEquals("The capsule gave 4 items.", open(0));
        assertEquals(1, count(PARADOX_CAPSULE.get()));
        // Seed 0 gives 17 of these three items in all, spread over the 4 reported items.
        assertEquals(17, count(FROZEN_GEAR.get()) + count(CHRONO_SHARD.get()) + count(TEMPORAL_RESIDUE.get()));
        assertEquals(1, profile().opened());
        assertEquals(1, profile().dryStreak());
    }

    @Test
    void pityAddsAlloyAtTheThresholdAndARareRollResetsTheStreak() {
        // With the threshold at 3, the seed-62 roll resets the streak to 0. The third seed-1
        // opening after that reaches the threshold, adds one alloy and sets the streak back to 0.
        PITY_THRESHOLD.set(3);
        hold(MINOR_CAPSULE.get()).setCount(9);
        open(1);
        assertEquals("The capsule gave 3 items.", open(62));
        assertEquals(0, profile().dryStreak());
        open(1);
        open(1);
        assertEquals(1, count(TEMPORAL_ALLOY.get()));
        assertEquals("Pity! The capsule gave 3 items.", open(1));
        assertEquals(2, count(TEMPORAL_ALLOY.get()));
        assertEquals(0, profile().dryStreak());
    }

    @Test
    void creativeKeepsTheCapsuleAndRewardsThatDoNotFitAreDropped() {
        player.getAbilities().instabuild = true;
        hold(MINOR_CAPSULE.get());
        // Filling slots 1 to 35 leaves only slot 0, which holds the capsule. Creative mode keeps
        // the capsule, so the rolled rewards find no room and land as two item entities.
        for (int i = 1; i < 36; i++) player.getInventory().setItem(i, new ItemStack(RIFT_COMPASS.get()));
        open(1);
        assertEquals(1, count(MINOR_CAPSULE.get()));
        assertEquals(2, server.overworld().getEntities().stream().filter(e -> e instanceof ItemEntity).count());
    }
}
