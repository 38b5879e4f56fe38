/*
 * Game test checking that the guidebook item registered under AstorGuideBootstrap.GUIDE_ID carries
 * pages and author data, and that exactly one of several mods supplies its crafting recipe. It
 * refreshes a new stack's pages and compares the page count and author. It then counts
 * astor_guidebook recipes across the listed namespaces and checks that the local recipe exists
 * exactly when chronorift is the selected primary provider.
 */
package dev.prirofen.generatedguide.chronorift.gametest;

import dev.prirofen.generatedguide.chronorift.AstorGuideBootstrap;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.crafting.Recipe;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("chronorift")
@PrefixGameTestTemplate(false)
public final class AstorGuideGameTests {
    /**
     * Namespaces probed for a recipe at <provider>:astor_guidebook; one of them is this mod's own
     * namespace.
     */
    private static final List<String> PROVIDERS = List.of(
            "huntersledger", "soulforgedarsenal", "mimicecology", "wardensofthewilds",
            "curseorfortune", "pocketdungeons", "nightfallsiege", "adaptivehostiles",
            "chronorift", "revenantprotocol"
    );

    @GameTest(template = "empty", timeoutTicks = 20)
    public static void unifiedGuideUsesOneDynamicVolume(GameTestHelper helper) {
        // orElse(null) lets the instanceof check below fail with its message when the id is
        // absent, because null is never an instance.
        Item item = BuiltInRegistries.ITEM.getOptional(AstorGuideBootstrap.GUIDE_ID).orElse(null);
        helper.assertTrue(item instanceof AstorGuideBootstrap.GuidebookItem, "Vexmoor guide item was not registered");

        ItemStack guide = new ItemStack(item);
        // The component is read after this call so the checks see what refreshPages left on the
        // stack.
        AstorGuideBootstrap.refreshPages(guide);
        WrittenBookContent content = guide.get(DataComponents.WRITTEN_BOOK_CONTENT);
        helper.assertTrue(content != null, "Guide has no written-book component");
        helper.assertTrue(content.pages().size() == AstorGuideBootstrap.expectedPageCount(), "Guide page count does not match installed sections");
        helper.assertTrue("Vexmoor".equals(content.author()), "Guide author metadata is missing");

        int loadedRecipes = 0;
        for (String provider : PROVIDERS) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(provider, "astor_guidebook");
            ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
            if (helper.getLevel().getServer().getRecipeManager().byKey(key).isPresent()) loadedRecipes++;
        }
        // A count of zero means no provider's recipe loaded, and a count of two means two
        // namespaces each added one; both fail.
        helper.assertTrue(loadedRecipes == 1, "Expected exactly one active guide recipe, found " + loadedRecipes);

        ResourceKey<Recipe<?>> localKey = ResourceKey.create(Registries.RECIPE, AstorGuideBootstrap.GUIDE_ID);
        boolean localRecipe = helper.getLevel().getServer().getRecipeManager().byKey(localKey).isPresent();
        // This compares two booleans, so it passes when the local recipe exists and chronorift is
        // primary, or when neither holds. A local recipe under another primary provider fails.
        helper.assertTrue(localRecipe == "chronorift".equals(AstorGuideBootstrap.primaryProvider()), "Local guide recipe does not match selected primary provider");
        helper.succeed();
    }

    private AstorGuideGameTests() {}
}
