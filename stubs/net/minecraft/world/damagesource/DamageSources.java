// Stand-in for Minecraft's DamageSources: makes the damage sources the mod and host use.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class DamageSources {
    /**
     * Apart from the projectile tag on arrow, these types carry no tags, so is(...) with any other
     * tag gives false, whereas Minecraft's types get their tags from data.
     */
    private static final DamageType MOB = new DamageType("mob", Set.of()), PLAYER = new DamageType("player", Set.of()),
            MAGIC = new DamageType("magic", Set.of()), GENERIC = new DamageType("generic", Set.of()),
            ARROW = new DamageType("arrow", Set.of(DamageTypeTags.IS_PROJECTILE));

    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(MOB, mob, mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource(PLAYER, player, player); }
    public DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource(ARROW, arrow, owner); }
    public DamageSource magic() { return new DamageSource(MAGIC, null, null); }
    public DamageSource generic() { return new DamageSource(GENERIC, null, null); }
}
