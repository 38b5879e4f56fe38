// Stand-in for Minecraft's SoundEvents: the sounds the mod names, never played.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = new SoundEvent("block.respawn_anchor.charge"),
            TOTEM_USE = new SoundEvent("item.totem.use"), LODESTONE_COMPASS_LOCK = new SoundEvent("item.lodestone_compass.lock"),
            COPPER_HIT = new SoundEvent("block.copper.hit"), WARDEN_ROAR = new SoundEvent("entity.warden.roar");
    /**
     * These are direct, unregistered holders, whereas Minecraft's holder fields are registry
     * references.
     */
    public static final Holder<SoundEvent> RESPAWN_ANCHOR_DEPLETE = Holder.direct(new SoundEvent("block.respawn_anchor.deplete")),
            ARMOR_EQUIP_NETHERITE = Holder.direct(new SoundEvent("item.armor.equip_netherite"));
    private SoundEvents() {}
}
