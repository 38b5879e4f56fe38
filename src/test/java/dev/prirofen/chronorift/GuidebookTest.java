/*
 * Checks the guidebook from the generatedguide package. The first login puts it in slot 0 once,
 * and RECEIVED_TAG in the player's persistent data stops repeat gifts. Using the guide rebuilds
 * its page content before opening it. A full inventory makes the login drop it as an item entity.
 * The in-game test classes are also run through GameTestHelper, with their pass counts checked.
 */
package dev.prirofen.chronorift;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.chronorift.gametest.ChronoRiftGameTests;
import dev.prirofen.chronorift.registry.ModItems;
import dev.prirofen.generatedguide.chronorift.AstorGuideBootstrap;
import dev.prirofen.generatedguide.chronorift.verification.AstorGuideGameTests;

import net.minecraft.core.component.DataComponents;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class GuidebookTest extends HostTest {
    /**
     * Reads the page count from the written book component; a stack without that component throws
     * here.
     */
    private static int pages(ItemStack guide) {
        return guide.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size();
    }

    @Test
    void firstLoginGivesTheGuideOnceAndUsingItRebuildsAndOpensIt() {
        // HostTest's login has already run, so the guide must already be in slot 0.
        ItemStack guide = player.getInventory().getItem(0);
        assertTrue(AstorGuideBootstrap.isGuide(guide));
        assertEquals(11, pages(guide));
        // Logging out and in again must not give a second copy, so the count stays at 1.
        server.logout(player);
        server.login("Dev");
        assertEquals(1, count(guide.getItem()));

        // Clearing the content shows that use rebuilds the pages instead of opening whatever is
        // stored.
        guide.set(DataComponents.WRITTEN_BOOK_CONTENT, null);
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(11, pages(guide));
        // assertSame proves that the opened book is the held stack itself, not a copy.
        assertSame(guide, player.openedBook());
        Component welcome = guide.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().get(0).raw();
        assertTrue(welcome.getString().startsWith("PriroFen Compendium\n1 sections"));
        // A page still containing raw guide. text would mean a translation key was left
        // unresolved.
        assertFalse(guide.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().stream()
                .anyMatch(page -> page.raw().getString().contains("guide.")), "every page key reads as English");
        // The use cooldown lasts 8 ticks: it is still set after 7 ticks and gone after the 8th.
        tick(7);
        assertTrue(player.getCooldowns().isOnCooldown(guide));
        tick(1);
        assertFalse(player.getCooldowns().isOnCooldown(guide));
    }

    @Test
    void aHeldGuideGetsNoneAndAFullInventoryDropsIt() {
        // Removing the flag makes the next login treat Dev as new. Because a guide is already
        // held, the count stays at 1, but the flag is set again.
        player.getPersistentData().remove(AstorGuideBootstrap.RECEIVED_TAG);
        server.logout(player);
        server.login("Dev");
        assertEquals(1, count(player.getInventory().getItem(0).getItem()));
        assertTrue(player.getPersistentData().getBooleanOr(AstorGuideBootstrap.RECEIVED_TAG, false));

        ServerPlayer full = server.login("Full");
        full.getPersistentData().remove(AstorGuideBootstrap.RECEIVED_TAG);
        // All 36 main slots hold full residue stacks, so the guide given at login can only be
        // dropped into the world.
        for (int slot = 0; slot < 36; slot++)
            full.getInventory().setItem(slot, new ItemStack(ModItems.TEMPORAL_RESIDUE.get(), 64));
        server.logout(full);
        server.login("Full");
        assertTrue(server.overworld().getEntities().stream()
                .anyMatch(e -> e instanceof ItemEntity item && AstorGuideBootstrap.isGuide(item.getItem())));
    }

    @Test
    void theInGameTestsPass() throws Exception {
        // The expected numbers, 2 and 1, are what runAll returns for each test class.
        assertEquals(2, GameTestHelper.runAll(server.overworld(), ChronoRiftGameTests.class));
        assertEquals(1, GameTestHelper.runAll(server.overworld(), AstorGuideGameTests.class));
    }
}
