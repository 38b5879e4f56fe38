/*
 * Checks the Rift Key's trips between the overworld and the Shattered Epoch. Entering builds a
 * Time Anchor arena at the player's origin and places the player beside it. Using the key again
 * returns the player to the stored point and facing, while arriving without a stored point leads
 * to spawn. Each trip starts a cooldown, and without the epoch level nothing is stored or changed.
 */
package dev.prirofen.chronorift;

import static dev.prirofen.chronorift.item.RiftKeyItem.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import dev.prirofen.chronorift.registry.ModBlocks;
import dev.prirofen.chronorift.registry.ModItems;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class RiftKeyTest extends HostTest {
    ServerLevel epoch() { return server.getLevel(SHATTERED_EPOCH); }

    void use() { player.useItem(MAIN_HAND); }

    @Test
    void keyEntersTheEpochAtTheArenaAndReturnsToTheStoredPoint() {
        hold(ModItems.RIFT_KEY.get());
        // The start position and the yaw of 90 are what the return trip must restore.
        player.teleportTo(server.overworld(), 5.5, 70, -3.5, Set.of(), 90, 10, false);
        use();
        BlockPos o = playerOrigin(player);
        assertSame(epoch(), player.level());
        assertTrue(epoch().getBlockState(o).is(ModBlocks.TIME_ANCHOR.get()));
        // The player arrives at the cell's centre, 8.5 blocks toward negative z from the anchor,
        // at y 65.
        assertEquals(new Vec3(o.getX() + .5, 65, o.getZ() - 8.5), player.position());
        assertEquals("You enter the Shattered Epoch.", lastChat());
        // Forty ticks let the key's cooldown run out before the next use.
        tick(40);
        use();
        assertSame(server.overworld(), player.level());
        assertEquals(new Vec3(5.5, 70, -3.5), player.position());
        assertEquals(90, player.getYRot());
        assertEquals("You return to your own time.", lastChat());
    }

    @Test
    void returnPointIsClearedToSpawnCooldownFollowsAMoveAndTheArenaIsBuiltOnce() {
        hold(ModItems.RIFT_KEY.get());
        use();
        BlockPos floor = playerOrigin(player).below();
        // Removing one floor block shows whether later entries rebuild the arena.
        epoch().removeBlock(floor, false);
        // Used again straight away, the key is still on cooldown, so the player stays in the
        // epoch.
        use();
        assertSame(epoch(), player.level(), "on cooldown");
        tick(40);
        use();
        tick(40);
        // Arriving by teleport stores no return point, so the key then sends the player to
        // 0.5,65,0.5 in the overworld.
        player.teleportTo(epoch(), 0, 64, 0, Set.of(), 0, 0, false);
        use();
        assertSame(server.overworld(), player.level());
        assertEquals(new Vec3(.5, 65, .5), player.position());
        tick(40);
        use();
        assertSame(epoch(), player.level());
        assertTrue(epoch().getBlockState(floor).is(Blocks.AIR), "not rebuilt");
    }

    @Test
    void withoutTheEpochLevelTheKeySaysSoStoresNothingAndHasNoCooldown() {
        // The epoch level is removed from the server's world map, so the key finds no level to
        // enter.
        ServerLevel epoch = server.forgeGetWorldMap().remove(SHATTERED_EPOCH);
        // The copy of the persistent data taken before use lets the test prove that the failed use
        // stores nothing.
        CompoundTag data = player.getPersistentData().copy();
        hold(ModItems.RIFT_KEY.get());
        use();
        assertEquals("The Shattered Epoch is not loaded.", lastChat());
        assertEquals(data, player.getPersistentData());
        assertSame(server.overworld(), player.level());
        assertTrue(epoch.getBlockState(playerOrigin(player)).is(Blocks.AIR));
        assertFalse(player.getCooldowns().isOnCooldown(player.getItemInHand(MAIN_HAND)));
    }
}
