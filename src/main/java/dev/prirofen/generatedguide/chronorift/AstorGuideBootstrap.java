/*
 * Builds a shared guidebook whose pages cover each mod of a fixed set that is currently loaded,
 * registers it as an item, and hands it to a player on first login. The login hand-out runs only
 * in the mod that comes first among the loaded ones in a priority list, so a single book is given
 * even when several of these mods are installed. refreshPages rebuilds the book content from the
 * loaded mods whenever it is called: at creation on login and on every use. A boolean in the
 * player's persistent data limits the hand-out to once.
 */
package dev.prirofen.generatedguide.chronorift;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

public final class AstorGuideBootstrap {
	public static final String MOD_ID = "chronorift";
	public static final String ITEM_ID = "astor_guidebook";
	/**
	 * Boolean key in the player's persistent data, set once the login hand-out has run.
	 */
	public static final String RECEIVED_TAG = "PriroFenUnifiedGuideReceived";
	public static final Identifier GUIDE_ID = Identifier.fromNamespaceAndPath(MOD_ID, ITEM_ID);

	/**
	 * The first loaded id here is the provider that hands out the book; isGuide also accepts a
	 * guide from any of these namespaces.
	 */
	private static final List<String> PROVIDER_ORDER = List.of(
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

	/**
	 * This order is the order of sections in the book and its contents page.
	 */
	private static final List<ModSpec> SECTIONS = List.of(
			section("huntersledger", "guide.huntersledger.title", "overview", "contracts", "elite_traits", "tools", "caches", "progression"),
			section("soulforgedarsenal", "guide.soulforgedarsenal.title", "overview", "dormant_weapons", "soul_paths", "blade_and_axe", "hammer_spear_scythe", "runes", "caches", "progression"),
			section("mimicecology", "guide.mimicecology.title", "overview", "wild_mimics", "bonding", "upgrades", "hoard_king", "loot", "progression"),
			section("wardensofthewilds", "guide.wardensofthewilds.title", "overview", "biome_anger", "rituals", "warden_themes", "armor_sets", "caches", "bosses", "progression"),
			section("curseorfortune", "guide.curseorfortune.title", "overview", "sealed_caches", "feeding_curses", "purification", "relics", "world_events", "progression"),
			section("pocketdungeons", "guide.pocketdungeons.title", "overview", "key_fragments", "pocket_keys", "themes", "rooms_and_bosses", "relics", "escape", "progression"),
			section("nightfallsiege", "guide.nightfallsiege.title", "overview", "siege_sigil", "defenses", "themes", "waves", "captains", "rewards", "progression"),
			section("adaptivehostiles", "guide.adaptivehostiles.title", "overview", "adaptation", "scanner", "field_splicer", "materials", "chimera_set", "apex", "progression"),
			section("chronorift", "guide.chronorift.title", "overview", "temporal_mobs", "tools", "time_anchor", "capsules", "chronowarden_set", "paradox_warden", "progression"),
			section("revenantprotocol", "guide.revenantprotocol.title", "overview", "death_echoes", "investigation_tools", "memory_items", "reliquaries", "oathbound_set", "sovereign", "progression")
	);

	public static String primaryProvider() {
		for (String candidate : PROVIDER_ORDER) {
			if (ModList.isLoaded(candidate)) {
				return candidate;
			}
		}
		// An empty string never equals MOD_ID, so no book is given when none is loaded.
		return "";
	}

	public static int installedSectionCount() {
		int count = 0;
		for (ModSpec section : SECTIONS) {
			if (ModList.isLoaded(section.modId())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Welcome and contents pages plus, per loaded section, a title page and its content pages:
	 * with only huntersledger (6 keys) and chronorift (8 keys) loaded, 2 + 7 + 9 = 18.
	 */
	public static int expectedPageCount() {
		int count = 2;
		for (ModSpec section : SECTIONS) {
			if (ModList.isLoaded(section.modId())) {
				count += 1 + section.pageKeys().size();
			}
		}
		return count;
	}

	public static boolean isGuide(ItemStack stack) {
		if (stack.isEmpty()) {
			return false;
		}
		Identifier key = BuiltInRegistries.ITEM.getKey(stack.getItem());
		// Only the path and namespace are checked, so a guidebook registered by any listed mod
		// counts.
		return key != null && ITEM_ID.equals(key.getPath()) && PROVIDER_ORDER.contains(key.getNamespace());
	}

	public static void refreshPages(ItemStack stack) {
		List<Filterable<Component>> pages = new ArrayList<>();
		int loadedCount = installedSectionCount();
		addPage(pages, Component.translatable("guide.prirofen.welcome", loadedCount)
				.withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD)
				.append(Component.literal("\n\n"))
				.append(Component.translatable("guide.prirofen.welcome_body").withStyle(ChatFormatting.DARK_GRAY)));

		MutableComponent contents = Component.translatable("guide.prirofen.contents").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
		// Page numbers count from 1 with welcome as 1 and contents as 2, so the first section
		// starts at 3; each section then advances the next link by its title page plus content
		// pages, giving 3 and 10 for huntersledger and chronorift.
		int sectionPage = 3;
		for (ModSpec section : SECTIONS) {
			if (!ModList.isLoaded(section.modId())) {
				continue;
			}
			Style link = Style.EMPTY.withColor(ChatFormatting.DARK_AQUA)
					.withClickEvent(new ClickEvent.ChangePage(sectionPage));
			contents.append(Component.literal("\n• ")).append(Component.translatable(section.titleKey()).setStyle(link));
			sectionPage += 1 + section.pageKeys().size();
		}
		addPage(pages, contents);

		// This loop must skip and order sections exactly as the contents loop does, or the links
		// would point at the wrong pages.
		for (ModSpec section : SECTIONS) {
			if (!ModList.isLoaded(section.modId())) {
				continue;
			}
			addPage(pages, Component.translatable(section.titleKey())
					.withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD)
					.append(Component.literal("\n\n"))
					.append(Component.translatable("guide.prirofen.section_hint").withStyle(ChatFormatting.GRAY)));
			for (String pageKey : section.pageKeys()) {
				addPage(pages, Component.translatable(pageKey));
			}
		}
		// Replaces any previous content on the stack, with a fixed title and author and generation
		// 0.
		stack.set(DataComponents.WRITTEN_BOOK_CONTENT,
				new WrittenBookContent(Filterable.passThrough("PriroFen Compendium"), "PriroFen", 0, pages, true));
	}

	private static ModSpec section(String modId, String titleKey, String... pages) {
		List<String> keys = Arrays.stream(pages)
				.map(page -> "guide." + modId + "." + page)
				.toList();
		return new ModSpec(modId, titleKey, keys);
	}

	private static void addPage(List<Filterable<Component>> pages, Component page) {
		pages.add(Filterable.passThrough(page));
	}

	private AstorGuideBootstrap() {
	}

	public static final class GuidebookItem extends WrittenBookItem {
		public GuidebookItem(Properties properties) {
			super(properties);
		}

		@Override
		public InteractionResult use(Level level, Player player, InteractionHand hand) {
			ItemStack stack = player.getItemInHand(hand);
			// Pages are rebuilt before the parent opens the book, so they match the mods loaded
			// now.
			refreshPages(stack);
			player.getCooldowns().addCooldown(stack, 8);
			return super.use(level, player, hand);
		}
	}

	@Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
	public static final class Registration {
		@SubscribeEvent
		public static void register(RegisterEvent event) {
			ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, GUIDE_ID);
			event.register(Registries.ITEM, GUIDE_ID, () -> new GuidebookItem(new Item.Properties()
					.setId(key)
					.stacksTo(1)
					.rarity(Rarity.RARE)));
		}
	}

	@Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
	public static final class LoginEvents {
		@SubscribeEvent
		public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
			// Only server-side players are handled, and only when this mod is the primary
			// provider.
			if (!(event.getEntity() instanceof ServerPlayer player) || !MOD_ID.equals(primaryProvider())) {
				return;
			}

			CompoundTag root = player.getPersistentData();
			if (root.getBooleanOr(RECEIVED_TAG, false)) {
				return;
			}
			// A player already carrying any guide gets no copy but is still marked as served.
			if (!player.getInventory().contains(AstorGuideBootstrap::isGuide)) {
				BuiltInRegistries.ITEM.getOptional(GUIDE_ID).ifPresent(item -> {
					ItemStack guide = new ItemStack(item);
					refreshPages(guide);
					// A full inventory makes addItem return false, and the book is dropped
					// instead.
					if (!player.addItem(guide)) {
						player.drop(guide, false);
					}
				});
			}
			// Every path reaching here sets the flag, so the hand-out runs at most once per
			// player.
			root.putBoolean(RECEIVED_TAG, true);
		}
	}

	/**
	 * Mod id, its title key and the full translation keys of its content pages.
	 */
	private record ModSpec(String modId, String titleKey, List<String> pageKeys) {
	}
}
