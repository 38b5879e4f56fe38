/*
 * Game tests that check this mod's registrations and loaded data on a running server. One test
 * checks that the Time Anchor holder is filled, that two items resolve to their expected classes
 * and that the archive format tag is V2. The other test looks up four crafting recipes by key and
 * checks the size of the creative tab order. A failed assertion ends a test with its message, and
 * reaching succeed() passes it.
 */
package dev.prirofen.chronorift.gametest;

import dev.prirofen.chronorift.item.EpochChiselItem;
import dev.prirofen.chronorift.item.RewindHourglassItem;
import dev.prirofen.chronorift.registry.ModBlocks;
import dev.prirofen.chronorift.registry.ModItems;
import dev.prirofen.chronorift.temporal.TemporalArchive;

import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.gametest.GameTest;
import net.minecraftforge.gametest.GameTestNamespace;

@GameTestNamespace("chronorift")
public final class ChronoRiftGameTests {
    /**
     * The structure is the mod's own empty one. Every check runs at once and
     * succeed() ends the test well inside 20 ticks.
     */
    @GameTest(structure = "chronorift:empty", maxTicks = 20)
    public static void timeEngineeringCoreRegisters(GameTestHelper helper) {
        // isPresent only checks that registration filled the holder. It does not build the block.
        helper.assertTrue(ModBlocks.TIME_ANCHOR.isPresent(), "Time Anchor must register");
        // get() resolves the holder, so this fails if the supplier produced any other Item
        // subclass.
        helper.assertTrue(ModItems.REWIND_HOURGLASS.get() instanceof RewindHourglassItem, "Rewind Hourglass must use volume archive behavior");
        helper.assertTrue(ModItems.EPOCH_CHISEL.get() instanceof EpochChiselItem, "Epoch Chisel must use material-history behavior");
        helper.assertTrue(TemporalArchive.ARCHIVE.equals("TemporalArchiveV2"), "Volume archive format must be the redesigned V2 format");
        helper.succeed();
    }

    @GameTest(structure = "chronorift:empty", maxTicks = 20)
    public static void engineeringRecipesLoad(GameTestHelper helper) {
        // Each name becomes a chronorift id, for example "stasis_dial" becomes
        // chronorift:stasis_dial, and is looked up as a recipe key in the level's loaded recipes.
        for (String recipeName : new String[] { "time_anchor", "epoch_chisel", "stasis_dial", "rewind_hourglass" }) {
            Identifier recipe = Identifier.fromNamespaceAndPath("chronorift", recipeName);
            helper.assertTrue(helper.getLevel().recipeAccess().byKey(ResourceKey.create(Registries.RECIPE, recipe)).isPresent(), "Missing recipe: " + recipe);
        }
        // This counts the entries in CREATIVE_ORDER, not the registered items, so that list must
        // hold exactly five.
        helper.assertTrue(ModItems.CREATIVE_ORDER.size() == 5, "Creative tab must expose five time-engineering tools/materials without armor, capsules or boss gear");
        helper.succeed();
    }

    private ChronoRiftGameTests() {}
}
