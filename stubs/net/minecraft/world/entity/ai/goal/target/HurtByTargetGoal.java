// Stand-in for Minecraft's HurtByTargetGoal: an AI goal the plain host never runs.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;

public class HurtByTargetGoal extends net.minecraft.world.entity.ai.goal.Goal {
    public HurtByTargetGoal(Mob mob, Class<?>... ignored) {}
}
