/*
 * Registers the operator-only /chronorift dev subcommands for testing. kit hands out the mod's
 * tools plus a stack of residue. ruin builds a rift arena where the player stands and moves them
 * into it. status reports the player's stored counters. Each handler needs a player source and
 * returns 1 as its success count.
 */
package dev.prirofen.chronorift.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.prirofen.chronorift.data.ChronoSavedData;
import dev.prirofen.chronorift.registry.ModItems;
import dev.prirofen.chronorift.world.RiftArena;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ChronoCommands {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("chronorift")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS));
        root.then(Commands.literal("dev")
                .then(Commands.literal("kit")
                        .executes(context -> kit(context.getSource().getPlayerOrException())))
                .then(Commands.literal("ruin")
                        .executes(context -> ruin(context.getSource().getPlayerOrException())))
                .then(Commands.literal("status")
                        .executes(context -> status(context.getSource().getPlayerOrException()))));
        dispatcher.register(root);
    }

    private static int kit(ServerPlayer player) {
        for (Item item : new Item[]{ModItems.TIME_ANCHOR.get(), ModItems.REWIND_HOURGLASS.get(), ModItems.EPOCH_CHISEL.get(), ModItems.STASIS_DIAL.get()}) {
            give(player, item.getDefaultInstance());
        }
        give(player, new ItemStack(ModItems.TEMPORAL_RESIDUE.get(), 64));
        player.sendSystemMessage(Component.translatable("message.chronorift.dev_kit"));
        return 1;
    }

    private static int ruin(ServerPlayer player) {
        BlockPos center = RiftArena.build(player.level(), player.blockPosition());
        // The 11.5 offsets place the player at the centre of a block 11 blocks east and south of
        // the returned centre, 2 blocks above its level.
        player.teleportTo(center.getX() + 11.5D, center.getY() + 2.0D, center.getZ() + 11.5D);
        player.sendSystemMessage(Component.translatable("message.chronorift.dev_arena"));
        return 1;
    }

    private static int status(ServerPlayer player) {
        // The profile is looked up by the player's UUID in saved data fetched from the server.
        ChronoSavedData.Profile profile = ChronoSavedData.get(player.level().getServer()).profile(player.getUUID());
        player.sendSystemMessage(Component.translatable("message.chronorift.status", profile.snapshots(), profile.restoredBlocks()));
        return 1;
    }

    // Drops the stack at the player's feet when the inventory is full
    private static void give(ServerPlayer player, ItemStack stack) {
        if (!player.addItem(stack)) player.drop(stack, false);
    }

    private ChronoCommands() {}
}
