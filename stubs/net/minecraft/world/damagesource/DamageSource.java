// Stand-in for Minecraft's DamageSource: a damage type with the entity that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(DamageType type, Entity getDirectEntity, Entity getEntity) {
    public boolean is(TagKey<DamageType> tag) { return type.tags().contains(tag); }
}
