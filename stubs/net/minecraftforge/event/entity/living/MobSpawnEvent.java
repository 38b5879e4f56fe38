// Stand-in for Forge's MobSpawnEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;

public class MobSpawnEvent extends LivingEvent {
    private final ServerLevel level;

    public MobSpawnEvent(Mob mob, ServerLevel level) { super(mob); this.level = level; }
    @Override public Mob getEntity() { return (Mob) super.getEntity(); }
    public ServerLevel getLevel() { return level; }

    /** Fired before a spawned mob joins its level, with the reason it spawned. */
    public static class FinalizeSpawn extends MobSpawnEvent {
        private final EntitySpawnReason reason;

        public FinalizeSpawn(Mob mob, ServerLevel level, EntitySpawnReason reason) { super(mob, level); this.reason = reason; }
        public EntitySpawnReason getSpawnReason() { return reason; }
    }
}
