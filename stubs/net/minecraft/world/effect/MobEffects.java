// Stand-in for Minecraft's MobEffects: the effects the mod names.
package net.minecraft.world.effect;

public final class MobEffects {
    /**
     * These are plain effects, whereas Minecraft's fields are registered Holder<MobEffect>
     * references.
     */
    public static final MobEffect SPEED = new MobEffect("speed"), HASTE = new MobEffect("haste"), RESISTANCE = new MobEffect("resistance"),
            SLOWNESS = new MobEffect("slowness"), MINING_FATIGUE = new MobEffect("mining_fatigue"), DARKNESS = new MobEffect("darkness"),
            WEAKNESS = new MobEffect("weakness"), NAUSEA = new MobEffect("nausea");
    private MobEffects() {}
}
