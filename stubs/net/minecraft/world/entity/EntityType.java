// Stand-in for Minecraft's EntityType: a factory with a size and tracking range; vanilla monsters get monster attributes.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    /**
     * None of these sets a tracking range, so each keeps the builder's 5 chunks, whereas Minecraft
     * gives these monsters 8 or more and items 6.
     */
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<EnderMan> ENDERMAN = vanilla("enderman", Builder.of(EnderMan::new, MobCategory.MONSTER).sized(0.6F, 2.9F));
    public static final EntityType<Endermite> ENDERMITE = vanilla("endermite", Builder.of(Endermite::new, MobCategory.MONSTER).sized(0.4F, 0.3F));
    public static final EntityType<Phantom> PHANTOM = vanilla("phantom", Builder.of(Phantom::new, MobCategory.MONSTER).sized(0.9F, 0.5F));
    public static final EntityType<Shulker> SHULKER = vanilla("shulker", Builder.of(Shulker::new, MobCategory.MONSTER).sized(1.0F, 1.0F));
    public static final EntityType<ItemEntity> ITEM = vanilla("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Player> PLAYER = vanilla("player", Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6F, 1.8F).clientTrackingRange(32));
    static { DefaultAttributes.put(PLAYER, Player.createAttributes().build()); }

    private final EntityFactory<T> factory;
    private final float width, height;
    private final int trackingRange;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(Builder<T> builder, ResourceKey<EntityType<?>> key) {
        this.factory = builder.factory; this.width = builder.width;
        this.height = builder.height; this.trackingRange = builder.trackingRange; this.key = key;
    }
    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        Identifier id = Identifier.withDefaultNamespace(name);
        EntityType<T> type = BuiltInRegistries.ENTITY_TYPE.register(id, builder.build(ResourceKey.create(Registries.ENTITY_TYPE, id)));
        // Every monster here gets the shared monster attributes, whereas Minecraft gives types
        // such as the zombie and enderman their own.
        if (builder.category == MobCategory.MONSTER) DefaultAttributes.put(type, Monster.createMonsterAttributes().build());
        return type;
    }

    public T create(Level level) { return factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    /** In chunks, as the builder was given it. */
    public int clientTrackingRange() { return trackingRange; }
    public String getDescriptionId() { return "entity." + key.identifier().getNamespace() + "." + key.identifier().getPath(); }
    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private int trackingRange = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * This is ignored here, whereas Minecraft marks the type as immune to fire.
         */
        public Builder<T> fireImmune() { return this; }
        public Builder<T> clientTrackingRange(int chunks) { this.trackingRange = chunks; return this; }
        /**
         * The interval is ignored here, whereas Minecraft stores it for the type.
         */
        public Builder<T> updateInterval(int ticks) { return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(this, key); }
    }
}
