/*
 * Base for the JUnit tests. Before each test it resets the config, starts a server on a fresh
 * temporary world, logs in player Dev and makes them an operator. Each test gets its own world
 * directory, so saved data does not carry over between tests. Helpers run commands, hold items,
 * summon entities, advance ticks and count inventory.
 */
package dev.prirofen.chronorift;

import dev.prirofen.chronorift.config.ChronoConfig;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Boots the stand-in server with the mod loaded as Forge loads it, and logs in one operator player. */
public abstract class HostTest {
    @TempDir
    protected Path world;
    protected MinecraftServer server;
    protected ServerPlayer player;

    @BeforeEach
    void boot() {
        // The reset must come first because the config values are static, and a previous test's
        // set() calls would otherwise carry over.
        ChronoConfig.SPEC.reset();
        server = MinecraftServer.start(world);
        player = server.login("Dev");
        server.setOp(player, true);
    }

    protected int run(String command) {
        // Returns the command's result; the tests expect 1 for success and 0 when the command is
        // refused.
        return server.performCommand(player.createCommandSourceStack(), command);
    }

    protected ItemStack hold(Item item) {
        ItemStack stack = new ItemStack(item);
        // Replaces whatever is in the main hand and returns that same stack, so later changes to
        // it show in the player's hand.
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        return stack;
    }

    /**
     * The entity is positioned before it is added, so it enters the world at the given spot.
     */
    protected <T extends Entity> T summon(EntityType<T> type, double x, double y, double z) {
        T entity = type.create(server.overworld());
        entity.setPos(x, y, z);
        server.overworld().addFreshEntity(entity);
        return entity;
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /**
     * Sums the counts over every slot the inventory reports, not only the 36 main slots.
     */
    protected int count(Item item) {
        int total = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++)
            if (player.getInventory().getItem(i).is(item)) total += player.getInventory().getItem(i).getCount();
        return total;
    }

    /** The last chat message the player got, as plain text. */
    protected String lastChat() {
        // Gives an empty string when no message has arrived yet, so assertions compare text
        // instead of failing on an empty list.
        return player.messages().isEmpty() ? "" : player.messages().get(player.messages().size() - 1).getString();
    }
}
