/*
 * Registers the mod's entity types on a DeferredRegister that is attached to the mod bus by
 * register(). The type's key is built explicitly, so it must stay in step with the registration
 * name.
 */
package dev.prirofen.chronorift.registry;

import dev.prirofen.chronorift.entity.ParadoxWardenEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Entity registrations. */
public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "chronorift");

    /**
     * The hitbox is 1.35 blocks wide and 3.25 tall, and the mob takes no fire damage. Clients
     * track it within 16 chunks, with position updates sent every 2 ticks. The ResourceKey passed
     * to build repeats "paradox_warden"; renaming one without the other makes the key and the
     * registry name disagree.
     */
    public static final RegistryObject<EntityType<ParadoxWardenEntity>> PARADOX_WARDEN =
            ENTITIES.register("paradox_warden",
                    () -> EntityType.Builder
                            .of(ParadoxWardenEntity::new, MobCategory.MONSTER)
                            .sized(1.35F, 3.25F)
                            .fireImmune()
                            .clientTrackingRange(16)
                            .updateInterval(2)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("chronorift",
                                            "paradox_warden"))));

    public static void register(BusGroup modBusGroup) {
        ENTITIES.register(modBusGroup);
    }

    private ModEntities() {
    }
}
