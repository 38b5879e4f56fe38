/*
 * Declares every mod item on one DeferredRegister through two helpers. add() also appends the
 * entry to CREATIVE_ORDER, which ModCreativeTabs reads to fill its tab. legacy() and
 * legacyMaterial() register items that stay out of the tab. Each supplier runs only when the item
 * registry event fires, after register() has attached ITEMS to the mod bus. So block lookups and
 * other RegistryObject.get() calls inside suppliers are resolved at that time, not during class
 * loading. TimeCapsuleItem uses several of these entries to decide what counts as a rare reward.
 */
package dev.prirofen.chronorift.registry;

import dev.prirofen.chronorift.compat.RegistryCompat;
import dev.prirofen.chronorift.item.CapsuleTier;
import dev.prirofen.chronorift.item.ChronobladeItem;
import dev.prirofen.chronorift.item.ChronowardenArmorItem;
import dev.prirofen.chronorift.item.EpochChiselItem;
import dev.prirofen.chronorift.item.RewindHourglassItem;
import dev.prirofen.chronorift.item.RiftCompassItem;
import dev.prirofen.chronorift.item.RiftKeyItem;
import dev.prirofen.chronorift.item.StasisDialItem;
import dev.prirofen.chronorift.item.TimeCapsuleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Item registrations. */
public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "chronorift");
    /**
     * This must be declared before the first add() call: static fields initialise in source order,
     * and add() would hit a null list if this came later. The tab ends up with five entries: time
     * anchor, epoch chisel, temporal residue, stasis dial, rewind hourglass.
     */
    public static final List<RegistryObject<? extends Item>> CREATIVE_ORDER = new ArrayList<>();

    /**
     * Wraps the block from ModBlocks. ModBlocks.TIME_ANCHOR.get() runs inside the supplier, during
     * item registration, once blocks are registered.
     */
    public static final RegistryObject<Item> TIME_ANCHOR = add("time_anchor",
            () -> new BlockItem(ModBlocks.TIME_ANCHOR.get(),
                    RegistryCompat.blockItemProperties("chronorift", "time_anchor")
                            .rarity(Rarity.RARE)));

    /**
     * Each item's Properties come from RegistryCompat with the same namespace and id that the item
     * is registered under. Keep the two strings in step when renaming.
     */
    public static final RegistryObject<Item> EPOCH_CHISEL = add("epoch_chisel",
            () -> new EpochChiselItem(RegistryCompat.itemProperties("chronorift", "epoch_chisel")
                    .stacksTo(1).durability(512).rarity(Rarity.RARE)));

    public static final RegistryObject<Item> TEMPORAL_RESIDUE =
            add("temporal_residue", () -> new Item(RegistryCompat.itemProperties("chronorift", "temporal_residue")
                    .rarity(Rarity.UNCOMMON).fireResistant()));

    /**
     * Registered under its id but hidden from the creative tab. The same holds for every legacy
     * entry below.
     */
    public static final RegistryObject<Item> CHRONOBLADE = legacy("chronoblade",
            () -> new ChronobladeItem(RegistryCompat.itemProperties("chronorift", "chronoblade")
                    .stacksTo(1).rarity(Rarity.EPIC).fireResistant()));

    public static final RegistryObject<Item> STASIS_DIAL = add("stasis_dial",
            () -> new StasisDialItem(RegistryCompat.itemProperties("chronorift", "stasis_dial")
                    .stacksTo(1).durability(384).rarity(Rarity.RARE)));

    public static final RegistryObject<Item> REWIND_HOURGLASS = add("rewind_hourglass",
            () -> new RewindHourglassItem(RegistryCompat.itemProperties("chronorift", "rewind_hourglass")
                    .stacksTo(1).durability(64).rarity(Rarity.EPIC).fireResistant()));

    public static final RegistryObject<Item> RIFT_COMPASS = legacy("rift_compass",
            () -> new RiftCompassItem(RegistryCompat.itemProperties("chronorift", "rift_compass")
                    .stacksTo(1).rarity(Rarity.RARE)));

    /**
     * The three capsule tiers share one class and differ only in tier, stack size (16, 16, 8) and
     * rarity. The paradox tier alone is fire resistant.
     */
    public static final RegistryObject<Item> MINOR_CAPSULE = legacy("minor_time_capsule",
            () -> new TimeCapsuleItem(CapsuleTier.MINOR,
                    RegistryCompat.itemProperties("chronorift", "minor_time_capsule")
                            .stacksTo(16).rarity(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> DISTORTED_CAPSULE = legacy("distorted_time_capsule",
            () -> new TimeCapsuleItem(CapsuleTier.DISTORTED,
                    RegistryCompat.itemProperties("chronorift", "distorted_time_capsule")
                            .stacksTo(16).rarity(Rarity.RARE)));
    public static final RegistryObject<Item> PARADOX_CAPSULE = legacy("paradox_time_capsule",
            () -> new TimeCapsuleItem(CapsuleTier.PARADOX,
                    RegistryCompat.itemProperties("chronorift", "paradox_time_capsule")
                            .stacksTo(8).rarity(Rarity.EPIC).fireResistant()));

    /**
     * Plain crafting or loot materials: each one is a fire-resistant Item with the given rarity.
     */
    public static final RegistryObject<Item> CHRONO_SHARD =
            legacyMaterial("chrono_shard", Rarity.UNCOMMON);
    public static final RegistryObject<Item> FROZEN_GEAR =
            legacyMaterial("frozen_gear", Rarity.UNCOMMON);
    public static final RegistryObject<Item> PARADOX_CORE =
            legacyMaterial("paradox_core", Rarity.EPIC);
    /**
     * TimeCapsuleItem hands this out as the guaranteed pity reward. It also counts it, with the
     * paradox core, the epoch sigil and the paradox capsule, as a rare result.
     */
    public static final RegistryObject<Item> TEMPORAL_ALLOY =
            legacyMaterial("temporal_alloy", Rarity.RARE);
    public static final RegistryObject<Item> EPOCH_SIGIL =
            legacyMaterial("epoch_sigil", Rarity.EPIC);

    public static final RegistryObject<Item> RIFT_KEY = legacy("rift_key",
            () -> new RiftKeyItem(RegistryCompat.itemProperties("chronorift", "rift_key")
                    .stacksTo(1).rarity(Rarity.RARE).fireResistant()));

    public static final RegistryObject<Item> CHRONOWARDEN_HELMET = legacy("chronowarden_helmet",
            () -> new ChronowardenArmorItem(ArmorType.HELMET,
                    RegistryCompat.itemProperties("chronorift", "chronowarden_helmet")
                            .rarity(Rarity.EPIC)));
    public static final RegistryObject<Item> CHRONOWARDEN_CHESTPLATE = legacy("chronowarden_chestplate",
            () -> new ChronowardenArmorItem(ArmorType.CHESTPLATE,
                    RegistryCompat.itemProperties("chronorift", "chronowarden_chestplate")
                            .rarity(Rarity.EPIC)));
    public static final RegistryObject<Item> CHRONOWARDEN_LEGGINGS = legacy("chronowarden_leggings",
            () -> new ChronowardenArmorItem(ArmorType.LEGGINGS,
                    RegistryCompat.itemProperties("chronorift", "chronowarden_leggings")
                            .rarity(Rarity.EPIC)));
    public static final RegistryObject<Item> CHRONOWARDEN_BOOTS = legacy("chronowarden_boots",
            () -> new ChronowardenArmorItem(ArmorType.BOOTS,
                    RegistryCompat.itemProperties("chronorift", "chronowarden_boots")
                            .rarity(Rarity.EPIC)));

    /**
     * Shared builder for material items, so they differ only by id and rarity.
     */
    private static RegistryObject<Item> legacyMaterial(String id, Rarity rarity) {
        return legacy(id, () -> new Item(RegistryCompat.itemProperties("chronorift", id)
                .rarity(rarity).fireResistant()));
    }

    /** Registers the item and lists it in the creative tab. */
    private static RegistryObject<Item> add(String id, Supplier<? extends Item> supplier) {
        // Registering and listing happen together, so the tab order follows the order of the field
        // declarations above.
        RegistryObject<Item> registered = ITEMS.register(id, supplier);
        CREATIVE_ORDER.add(registered);
        return registered;
    }

    /** Registers the item without listing it in the creative tab. */
    private static RegistryObject<Item> legacy(String id, Supplier<? extends Item> supplier) {
        return ITEMS.register(id, supplier);
    }

    /**
     * Attaches ITEMS to the mod bus. Until this runs, none of the suppliers above are invoked and
     * get() on these entries has nothing to return.
     */
    public static void register(BusGroup modBusGroup) {
        ITEMS.register(modBusGroup);
    }

    private ModItems() {
    }
}
