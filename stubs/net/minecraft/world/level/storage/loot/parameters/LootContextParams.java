// Stand-in for Minecraft's LootContextParams.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Only two of vanilla's keys.
 */
public final class LootContextParams {
    public static final ContextKey<Vec3> ORIGIN = new ContextKey<>("origin");
    public static final ContextKey<Entity> THIS_ENTITY = new ContextKey<>("this_entity");
    private LootContextParams() {}
}
