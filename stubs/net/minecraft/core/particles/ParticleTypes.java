// Stand-in for Minecraft's ParticleTypes: named particle kinds, never drawn.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public record Simple(String name) implements ParticleOptions {}
    public static final ParticleOptions WAX_ON = new Simple("wax_on"), END_ROD = new Simple("end_rod"),
            PORTAL = new Simple("portal"), REVERSE_PORTAL = new Simple("reverse_portal"),
            ENCHANT = new Simple("enchant"), TOTEM_OF_UNDYING = new Simple("totem_of_undying");
    private ParticleTypes() {}
}
