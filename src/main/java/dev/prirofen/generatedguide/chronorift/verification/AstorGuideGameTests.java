/*
 * Runs one game test in the chronorift namespace that checks the shared guidebook. The guide item
 * must be registered, and once refreshPages fills a fresh stack, its written-book component must
 * have the expected page count and author string. The test then looks for an astor_guidebook
 * recipe in each provider namespace and requires exactly one to be loaded. It also checks that the
 * local recipe under the guide id exists exactly when chronorift is the primary provider.
 */
package dev.prirofen.generatedguide.chronorift.verification;

import dev.prirofen.generatedguide.chronorift.AstorGuideBootstrap;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.gametest.GameTest;
import net.minecraftforge.gametest.GameTestNamespace;

@GameTestNamespace("chronorift")
public final class AstorGuideGameTests
{
    /**
     * Namespaces searched for an astor_guidebook recipe; order does not matter because the test
     * only counts matches, so a provider missing from this list is never counted.
     */
    private static final List<String> PROVIDERS = List.of(
        "huntersledger",
        "soulforgedarsenal",
        "mimicecology",
        "wardensofthewilds",
        "curseorfortune",
        "pocketdungeons",
        "nightfallsiege",
        "adaptivehostiles",
        "chronorift",
        "revenantprotocol"
    );

    @GameTest(structure = "chronorift:empty", maxTicks = 20)
    public static void unifiedGuideUsesOneDynamicVolume(final GameTestHelper helper)
    {
        // A missing item becomes null, which fails the instanceof assertion below instead of
        // throwing here.
        final Item item = BuiltInRegistries.ITEM.getOptional(AstorGuideBootstrap.GUIDE_ID).orElse(null);
        helper.assertTrue(item instanceof AstorGuideBootstrap.GuidebookItem, "Quillmark guide item was not registered");

        final ItemStack guide = new ItemStack(item);
        AstorGuideBootstrap.refreshPages(guide);

        final WrittenBookContent content = guide.get(DataComponents.WRITTEN_BOOK_CONTENT);
        helper.assertTrue(content != null, "Guide has no written-book component");
        helper.assertTrue(content.pages().size() == AstorGuideBootstrap.expectedPageCount(),
            "Guide page count does not match installed sections");
        helper.assertTrue("PriroFen".equals(content.author()), "Guide author metadata is not PriroFen");

        int loadedRecipes = 0;
        for (final String provider : PROVIDERS)
        {
            final var id = Identifier.fromNamespaceAndPath(provider, "astor_guidebook");
            final ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
            // Each namespace adds at most one, so recipes present under two namespaces give a
            // count of 2 and fail the assertion below.
            if (helper.getLevel().getServer().getRecipeManager().byKey(key).isPresent())
                loadedRecipes++;
        }
        helper.assertTrue(loadedRecipes == 1, "Expected exactly one active guide recipe, found " + loadedRecipes);

        final var localKey = ResourceKey.create(Registries.RECIPE, AstorGuideBootstrap.GUIDE_ID);
        final boolean localRecipe = helper.getLevel().getServer().getRecipeManager().byKey(localKey).isPresent();
        // Compares two booleans: the local recipe must be present when chronorift is primary and
        // absent otherwise.
        helper.assertTrue(localRecipe == "chronorift".equals(AstorGuideBootstrap.primaryProvider()),
            "Local guide recipe does not match selected primary provider");
        helper.succeed();
    }

    /**
     * Holds only static tests, so it is never instantiated.
     */
    private AstorGuideGameTests()
    {
    }
}
