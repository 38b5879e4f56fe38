// Stand-in for Forge's FMLJavaModLoadingContext: what the host hands a mod's constructor.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.config.ModConfig;

public final class FMLJavaModLoadingContext {
    private final String modId;
    private final BusGroup modBusGroup;

    public FMLJavaModLoadingContext(String modId, BusGroup modBusGroup) { this.modId = modId; this.modBusGroup = modBusGroup; }
    public BusGroup getModBusGroup() { return modBusGroup; }
    /** Keeps the spec and reads config/<modid>-<type>.toml into it when that file exists. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.load(Path.of("config", modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
