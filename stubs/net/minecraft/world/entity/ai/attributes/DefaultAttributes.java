// Stand-in for Minecraft's DefaultAttributes: vanilla mobs' attributes plus those the mods' attribute event adds.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier != null) return supplier;
        if (type == EntityType.PLAYER) return Player.createAttributes().build();
        if (type.getCategory() == net.minecraft.world.entity.MobCategory.MONSTER && type.getDescriptionId().startsWith("entity.minecraft."))
            return Monster.createMonsterAttributes().build();
        throw new IllegalStateException("No attributes for " + type.getDescriptionId());
    }
    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
    public static boolean hasSupplier(EntityType<?> type) { return SUPPLIERS.containsKey(type); }
    private DefaultAttributes() {}
}
