// Stand-in for Minecraft's GoalSelector: the plain host runs no goals, so it keeps none.
package net.minecraft.world.entity.ai.goal;

public final class GoalSelector {
    public void addGoal(int priority, Goal goal) {}
}
