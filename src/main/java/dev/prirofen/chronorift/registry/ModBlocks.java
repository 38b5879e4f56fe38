/*
 * Declares the mod's blocks on a DeferredRegister, which creates them only when register() has
 * attached it to the mod bus. The block's item form is registered separately in ModItems, which
 * refers to TIME_ANCHOR.
 */
package dev.prirofen.chronorift.registry;

import dev.prirofen.chronorift.block.TimeAnchorBlock;
import dev.prirofen.chronorift.compat.RegistryCompat;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Block registrations. */
public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "chronorift");

    /**
     * Hardness is 4.5 and blast resistance is 8.0. The block always emits light level 7 whatever
     * its state, and it drops nothing unless mined with the correct tool.
     */
    public static final RegistryObject<Block> TIME_ANCHOR = BLOCKS.register("time_anchor", () ->
            new TimeAnchorBlock(RegistryCompat.blockProperties("chronorift", "time_anchor")
                    .strength(4.5F, 8.0F)
                    .sound(SoundType.COPPER)
                    .lightLevel(state -> 7)
                    .requiresCorrectToolForDrops()));

    /**
     * Must be called during mod construction, before the block registry event fires.
     */
    public static void register(BusGroup modBusGroup) {
        BLOCKS.register(modBusGroup);
    }

    private ModBlocks() {
    }
}
