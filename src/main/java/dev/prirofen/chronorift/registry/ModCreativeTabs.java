/*
 * Registers the mod's single creative tab. It fills the tab from ModItems.CREATIVE_ORDER, so the
 * tab shows exactly what ModItems registered through add(), in declaration order.
 */
package dev.prirofen.chronorift.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Creative menu registrations. */
public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "chronorift");

    /**
     * The icon and the contents are lambdas, so the items are only resolved when the tab is built,
     * after registration. Items registered through ModItems.legacy never appear here.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("creativetab.chronorift.main"))
                    .icon(() -> ModItems.REWIND_HOURGLASS.get().getDefaultInstance())
                    .displayItems((parameters, output) -> ModItems.CREATIVE_ORDER.forEach(item -> output.accept(
                            item.get())))
                    .build());

    public static void register(BusGroup modBusGroup) {
        TABS.register(modBusGroup);
    }

    private ModCreativeTabs() {
    }
}
