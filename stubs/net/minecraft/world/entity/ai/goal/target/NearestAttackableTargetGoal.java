// Stand-in for Minecraft's NearestAttackableTargetGoal: an AI goal the plain host never runs.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.BiPredicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends net.minecraft.world.entity.ai.goal.Goal {
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, BiPredicate<LivingEntity, ServerLevel> selector) {}
}
