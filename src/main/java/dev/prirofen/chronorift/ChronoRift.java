package dev.prirofen.chronorift;

import dev.prirofen.chronorift.config.ChronoConfig;
import dev.prirofen.chronorift.entity.ParadoxWardenEntity;
import dev.prirofen.chronorift.registry.ModBlocks;
import dev.prirofen.chronorift.registry.ModCreativeTabs;
import dev.prirofen.chronorift.registry.ModEntities;
import dev.prirofen.chronorift.registry.ModItems;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** The mod's start: registers its content on the mod bus group and its common config. */
@Mod("chronorift")
public final class ChronoRift {
    public ChronoRift(FMLJavaModLoadingContext context) {
        BusGroup modBusGroup = context.getModBusGroup();
        // Blocks come first: the time anchor's item resolves its block while items are built.
        ModBlocks.register(modBusGroup);
        ModItems.register(modBusGroup);
        ModEntities.register(modBusGroup);
        ModCreativeTabs.register(modBusGroup);
        context.registerConfig(ModConfig.Type.COMMON, ChronoConfig.SPEC);
        EntityAttributeCreationEvent.getBus(modBusGroup).addListener(event ->
                event.put(ModEntities.PARADOX_WARDEN.get(), ParadoxWardenEntity.createAttributes().build()));
    }
}
