// Stand-in for Minecraft's LookAtPlayerGoal: an AI goal the plain host never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends net.minecraft.world.entity.LivingEntity> type, float distance) {}
}
