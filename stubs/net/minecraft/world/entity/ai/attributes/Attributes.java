// Stand-in for Minecraft's Attributes: the attributes the mod names.
package net.minecraft.world.entity.ai.attributes;

/**
 * Each default applies when a builder adds its attribute bare.
 */
public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20.0), ATTACK_DAMAGE = new Attribute("attack_damage", 2.0),
            ARMOR = new Attribute("armor", 0.0), ARMOR_TOUGHNESS = new Attribute("armor_toughness", 0.0),
            MOVEMENT_SPEED = new Attribute("movement_speed", 0.7), FOLLOW_RANGE = new Attribute("follow_range", 32.0),
            KNOCKBACK_RESISTANCE = new Attribute("knockback_resistance", 0.0), LUCK = new Attribute("luck", 0.0);
    private Attributes() {}
}
