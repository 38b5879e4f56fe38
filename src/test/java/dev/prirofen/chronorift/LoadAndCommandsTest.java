/*
 * Checks that the mod loads with its block, 21 items, the warden, the creative tab and five config
 * values registered. It also runs the operator-only chronorift dev commands: kit gives the tools,
 * ruin builds the arena and moves the player, and status reports archive counts that survive a
 * save and restart. A player without operator rights gets the unknown-command reply instead.
 */
package dev.prirofen.chronorift;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.chronorift.config.ChronoConfig;
import dev.prirofen.chronorift.registry.ModCreativeTabs;
import dev.prirofen.chronorift.registry.ModEntities;
import dev.prirofen.chronorift.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class LoadAndCommandsTest extends HostTest {
    @Test
    void modLoadsWithEverythingRegistered() {
        assertTrue(BuiltInRegistries.BLOCK.containsKey(Identifier.fromNamespaceAndPath("chronorift", "time_anchor")));
        // Counts every item id in the chronorift namespace, so adding or removing any item changes
        // the 21.
        long items = BuiltInRegistries.ITEM.entries().keySet().stream().filter(id -> id.getNamespace().equals("chronorift")).count();
        assertEquals(21, items, "the 20 ModItems items and the guidebook");
        // 330 comes from the warden's attribute set, which only applies if ChronoRift's attribute
        // listener has run.
        assertEquals(330.0F, ModEntities.PARADOX_WARDEN.get().create(server.overworld()).getMaxHealth());
        List<String> tab = ModCreativeTabs.MAIN.get().getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
        // The assertion checks the tab's order as well as its contents.
        assertEquals(List.of("time_anchor", "epoch_chisel", "temporal_residue", "stasis_dial", "rewind_hourglass"), tab);
        assertEquals(5, ChronoConfig.SPEC.getValues().size());
        // 8 is the default radius; it holds here because boot() reset the spec.
        assertEquals(8, ChronoConfig.STASIS_RADIUS.get());
    }

    @Test
    void devKitGivesTheToolsAndResidue() {
        assertEquals(1, run("chronorift dev kit"));
        for (var item : List.of(ModItems.TIME_ANCHOR, ModItems.REWIND_HOURGLASS, ModItems.EPOCH_CHISEL, ModItems.STASIS_DIAL))
            assertEquals(1, count(item.get()));
        // The residue comes as one full stack of 64.
        assertEquals(64, count(ModItems.TEMPORAL_RESIDUE.get()));
        assertEquals("Dev kit given.", lastChat());
    }

    @Test
    void devRuinBuildsTheArenaAndMovesThePlayerBesideIt() {
        run("chronorift dev ruin");
        // The arena is centred on 0,63,0 with the anchor one block above it, and the player lands
        // beside it at 11,65,11.
        BlockPos center = new BlockPos(0, 63, 0);
        assertTrue(server.overworld().getBlockState(center.above()).is(net.minecraft.world.level.block.Block.class.cast(
                BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("chronorift", "time_anchor")))));
        assertEquals(new BlockPos(11, 65, 11), player.blockPosition());
        assertEquals("Rift arena built.", lastChat());
    }

    @Test
    void devStatusCountsSurviveASaveAndRestart() {
        run("chronorift dev kit");
        run("chronorift dev ruin");
        player.setItemSlot(net.minecraft.world.entity.EquipmentSlot.MAINHAND, new ItemStack(ModItems.REWIND_HOURGLASS.get()));
        // Using the hourglass on the anchor at 0,64,0 records one snapshot; nothing has been
        // restored yet.
        player.useItemOn(net.minecraft.world.InteractionHand.MAIN_HAND, new BlockPos(0, 64, 0));
        run("chronorift dev status");
        assertEquals("Snapshots: 1, blocks restored: 0", lastChat());
        server.stop();

        // A new server on the same world folder reads the saved data back, which shows the counts
        // are saved rather than held only in memory.
        MinecraftServer restarted = MinecraftServer.start(world);
        ServerPlayer again = restarted.login("Dev");
        restarted.setOp(again, true);
        restarted.performCommand(again.createCommandSourceStack(), "chronorift dev status");
        assertEquals("Snapshots: 1, blocks restored: 0", again.messages().get(again.messages().size() - 1).getString());
    }

    @Test
    void playerWithoutOperatorRightsIsRefused() {
        // Without op rights the dev command is not found, so the reply is the unknown-command
        // message and nothing is given.
        server.setOp(player, false);
        assertEquals(0, run("chronorift dev kit"));
        assertEquals(0, count(ModItems.TIME_ANCHOR.get()));
        assertTrue(lastChat().startsWith("Unknown or incomplete command"));
    }
}
