// Stand-in for Minecraft's PathNavigation: the plain host walks no paths.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void stop() {}
}
