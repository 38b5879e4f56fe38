// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment, damage and death; no armour maths.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Keeps health, attributes, effects and equipment in plain maps and sends damage straight to
 * health and death.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    public float attackAnim;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = getMaxHealth();
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(getMaxHealth(), health)); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.name());
        return instance.getValue();
    }
    /**
     * Always replaces any effect of the same kind and returns true, while the game merges it with
     * the existing instance and can refuse it.
     */
    public boolean addEffect(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    /**
     * Ignores partialTicks, where the game blends in the previous tick's value.
     */
    public float getAttackAnim(float partialTicks) { return attackAnim; }
    @Override public boolean isAlive() { return super.isAlive() && !dead && health > 0; }

    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        // The full amount comes off with no invulnerability time between hits, unlike the game.
        setHealth(health - amount);
        if (health <= 0) die(source);
        return true;
    }

    /** Fires Forge's death event, drops the death loot and leaves the level. */
    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        BusGroup.DEFAULT.post(new LivingDeathEvent(this, source));
        if (level() instanceof ServerLevel server) dropCustomDeathLoot(server, source, source.getEntity() instanceof Player);
        // The entity leaves at once, while the game keeps it for its death animation first.
        discard();
    }
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}

    @Override public void tick() {
        BusGroup.DEFAULT.post(new LivingEvent.LivingTickEvent(this));
        super.tick();
        effects.values().removeIf(effect -> !effect.tickDown());
        if (level() instanceof ServerLevel server) serverAiStep(server);
    }
    protected void serverAiStep(ServerLevel level) {}
}
