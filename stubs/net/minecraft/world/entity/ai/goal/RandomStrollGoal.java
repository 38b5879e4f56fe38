// Stand-in for Minecraft's RandomStrollGoal: an AI goal the plain host never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomStrollGoal extends Goal {
    public RandomStrollGoal(Mob mob, double speed) {}
}
