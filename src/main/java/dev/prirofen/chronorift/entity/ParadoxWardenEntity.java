/*
 * Implements a boss monster whose behaviour depends on a health phase from 1 to 3, shown to nearby
 * players through a notched boss bar. On each server AI step it does the following in order: fixes
 * an anchor position and pulls itself back if it strays, samples nearby player positions, plays a
 * one-time introduction and any phase-change effects, and may heal once in phase 3. It then fires
 * a phase-specific area ability when its cooldown runs out and it has a target. The sampled
 * positions let phases 2 and 3 teleport players back to where they stood a few seconds earlier.
 * Its melee hits and its death loot also scale with, or report to, the phase and the saved player
 * counters.
 */
package dev.prirofen.chronorift.entity;

import dev.prirofen.chronorift.data.ChronoSavedData;
import dev.prirofen.chronorift.registry.ModItems;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class ParadoxWardenEntity extends Monster {
    /**
     * Players are added and removed as they start and stop tracking this entity, and the progress
     * is refreshed on every AI step.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
        this.getUUID(),
        Component.translatable("entity.chronorift.paradox_warden"),
        BossEvent.BossBarColor.BLUE,
        BossEvent.BossBarOverlay.NOTCHED_12
    );
    /**
     * Oldest sample sits at the head of each deque. The map is not saved, so after a reload it
     * starts empty and no one is rewound until fresh samples exist.
     */
    private final Map<UUID, ArrayDeque<Vec3>> playerHistory = new HashMap<>();
    private @Nullable BlockPos anchor;
    /**
     * Ticks left before the next ability, starting at 78 for the first one.
     */
    private int abilityCooldown = 78;
    /**
     * Only ever raised, so the transition effects play once per phase even if health later rises
     * back above a boundary.
     */
    private int lastPhase = 1;
    private boolean introductionPlayed;
    private boolean selfRewindUsed;

    public ParadoxWardenEntity(EntityType<? extends ParadoxWardenEntity> type, Level level) {
        super(type, level);
        this.xpReward = 135;
        // Together with removeWhenFarAway returning false, this keeps the boss from despawning.
        this.setPersistenceRequired();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 330.0D)
            .add(Attributes.ATTACK_DAMAGE, 13.0D)
            .add(Attributes.ARMOR, 17.0D)
            .add(Attributes.ARMOR_TOUGHNESS, 7.0D)
            .add(Attributes.MOVEMENT_SPEED, 0.29D)
            .add(Attributes.FOLLOW_RANGE, 52.0D)
            .add(Attributes.KNOCKBACK_RESISTANCE, 0.78D);
    }

    public void setAnchor(BlockPos anchor) {
        this.anchor = anchor.immutable();
    }

    public int phase() {
        // The max guard avoids dividing by zero. With 330 max health, 250 health gives about 0.76,
        // which is phase 1. 221 gives about 0.67, which is not above 0.67, so phase 2. 100 gives
        // about 0.30, which is phase 3.
        float ratio = this.getHealth() / Math.max(1.0F, this.getMaxHealth());
        return ratio > 0.67F ? 1 : ratio > 0.34F ? 2 : 3;
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.08D, false));
        this.goalSelector.addGoal(6, new RandomStrollGoal(this, 0.68D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 22.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Checks for a new player target on average every 8 ticks. It requires line of sight but
        // not a reachable path, and ignores creative and spectator players.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
            this,
            Player.class,
            8,
            true,
            false,
            (candidate, candidateLevel) -> candidate instanceof Player player && !player.isCreative() && !player.isSpectator()
        ));
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        boolean hit = super.doHurtTarget(level, target);
        if (hit && target instanceof LivingEntity living) {
            this.playSound(SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), 1.25F, 0.48F + random.nextFloat() * 0.1F);
            living.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 55 + phase() * 20, phase() - 1));
            living.getPersistentData().putInt("chronorift_stasis_ticks", 18 + phase() * 10);
        }
        return hit;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // From phase 2 on, projectile damage is cut to 68%, so 10 becomes 6.8. The floor below
        // applies to every source, so any hit deals at least 0.5.
        if (source.is(DamageTypeTags.IS_PROJECTILE) && phase() >= 2) {
            amount *= 0.68F;
        }
        return super.hurtServer(level, source, Math.max(0.5F, amount));
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // With no anchor from setAnchor or a save, the first position it ticks at becomes the
        // anchor.
        if (anchor == null) {
            anchor = this.blockPosition();
        }
        bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
        enforceAnchor();
        recordPlayers(level);
        if (!introductionPlayed) {
            introductionPlayed = true;
            level.playSound(null, this.blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 2.1F, 0.8F);
            level.sendParticles(ParticleTypes.REVERSE_PORTAL, this.getX(), this.getY() + 1.7D, this.getZ(), 120, 1.5D, 1.3D, 1.5D, 0.12D);
        }

        int phase = phase();
        if (phase > lastPhase) {
            lastPhase = phase;
            // Combined with the decrement below in the same step, the new phase's ability can fire
            // about ten ticks after the change.
            abilityCooldown = 10;
            level.playSound(null, this.blockPosition(), SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), SoundSource.HOSTILE, 1.7F, phase == 2 ? 0.78F : 0.58F);
            level.sendParticles(phase == 2 ? ParticleTypes.END_ROD : ParticleTypes.PORTAL, this.getX(), this.getY() + 1.5D, this.getZ(), 100, 1.3D, 1.2D, 1.3D, 0.10D);
        }

        // One-time partial heal when the final phase drops low
        if (phase == 3 && !selfRewindUsed && this.getHealth() < this.getMaxHealth() * 0.16F) {
            // With 330 max health the heal triggers below 52.8 and restores 58, capped at 112.2
            // (34% of max). At 50 health it heals to 108. The flag is saved, so the heal happens
            // at most once per boss.
            selfRewindUsed = true;
            this.setHealth(Math.min(this.getMaxHealth() * 0.34F, this.getHealth() + 58.0F));
            level.playSound(null, this.blockPosition(), SoundEvents.TOTEM_USE, SoundSource.HOSTILE, 2.0F, 0.62F);
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, this.getX(), this.getY() + 1.7D, this.getZ(), 130, 1.4D, 1.2D, 1.4D, 0.18D);
        }

        // The counter keeps dropping while there is no target and is reset only when an ability
        // fires, so the first tick a target appears can trigger it at once.
        if (--abilityCooldown <= 0 && this.getTarget() != null) {
            // Gives 86 ticks in phase 1, 68 in phase 2 and 50 in phase 3. The 44 floor is never
            // reached for phases 1 to 3.
            abilityCooldown = Math.max(44, 104 - phase * 18);
            performAbility(level, phase);
        }
    }

    // Samples nearby player positions every 5 ticks, keeping the most recent 14
    private void recordPlayers(ServerLevel level) {
        // Fourteen samples five ticks apart mean the oldest can be up to 65 ticks older than the
        // newest.
        if (this.tickCount % 5 != 0) {
            return;
        }
        // Players beyond 18 blocks stop being sampled, and their old history is dropped
        List<ServerPlayer> nearby = players(level, 18.0D);
        playerHistory.keySet().removeIf(id -> nearby.stream().noneMatch(player -> player.getUUID().equals(id)));
        for (ServerPlayer player : nearby) {
            // A player who leaves the 18-block range and comes back starts with an empty history.
            ArrayDeque<Vec3> history = playerHistory.computeIfAbsent(player.getUUID(), ignored -> new ArrayDeque<>());
            history.addLast(player.position());
            while (history.size() > 14) {
                history.removeFirst();
            }
        }
    }

    private void performAbility(ServerLevel level, int phase) {
        if (phase == 1) {
            // Phase 1 only slows and lightly hurts players within 9 blocks; it does not rewind
            // anyone.
            for (ServerPlayer player : players(level, 9.0D)) {
                player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 90, 2));
                player.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 90, 1));
                player.hurtServer(level, this.damageSources().mobAttack(this), 5.0F);
            }
            level.playSound(null, this.blockPosition(), SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), SoundSource.HOSTILE, 1.4F, 0.92F);
            ring(level, ParticleTypes.ENCHANT, 9.0D, 84);
            return;
        }
        // Phase 2 rewinds within 14 blocks and phase 3 within 18. Players in range who have no
        // samples yet are skipped.
        rewindPlayers(level, phase == 2 ? 14.0D : 18.0D);
        if (phase == 3) {
            for (ServerPlayer player : players(level, 12.0D)) {
                player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 85, 0));
                player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 1));
                player.hurtServer(level, this.damageSources().magic(), 7.0F);
            }
            ring(level, ParticleTypes.REVERSE_PORTAL, 12.0D, 120);
        }
    }

    // Teleports each nearby player back to their oldest recorded position
    private void rewindPlayers(ServerLevel level, double radius) {
        for (ServerPlayer player : players(level, radius)) {
            ArrayDeque<Vec3> history = playerHistory.get(player.getUUID());
            if (history == null || history.isEmpty()) {
                continue;
            }
            // peekFirst leaves the sample in place, so a second rewind before newer samples push
            // it out sends the player to the same spot.
            Vec3 past = history.peekFirst();
            level.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getY() + 1.0D, player.getZ(), 32, 0.35D, 0.7D, 0.35D, 0.05D);
            player.teleportTo(past.x, past.y, past.z);
            player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 75, 0));
            level.sendParticles(ParticleTypes.PORTAL, past.x, past.y + 1.0D, past.z, 44, 0.5D, 0.8D, 0.5D, 0.08D);
        }
        // Plays whether or not anyone was actually rewound.
        level.playSound(null, this.blockPosition(), SoundEvents.TOTEM_USE, SoundSource.HOSTILE, 1.8F, 0.74F);
    }

    private List<ServerPlayer> players(ServerLevel level, double radius) {
        // Inflating the bounding box selects a box, not a sphere, so players near the corners can
        // be farther away than the radius.
        return level.getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(radius), player -> !player.isCreative() && !player.isSpectator());
    }

    private void ring(ServerLevel level, ParticleOptions particle, double radius, int count) {
        for (int i = 0; i < count; i++) {
            // Spaces the particles evenly around a full circle. For example, 84 particles are
            // about 4.3 degrees apart.
            double angle = Math.PI * 2.0D * i / count;
            level.sendParticles(
                particle,
                this.getX() + Math.cos(angle) * radius,
                this.getY() + 0.25D,
                this.getZ() + Math.sin(angle) * radius,
                1,
                0.0D,
                0.05D,
                0.0D,
                0.0D
            );
        }
    }

    // Pulls the warden back once it strays more than 32 blocks from its anchor
    private void enforceAnchor() {
        // Compares squared distance against 1024 (32 squared) to avoid a square root.
        if (anchor == null || anchor.distSqr(this.blockPosition()) <= 1024.0D) {
            return;
        }
        // Lands on the centre of the anchor block, one block up. Stopping navigation keeps the
        // boss from walking on along its old path.
        this.teleportTo(anchor.getX() + 0.5D, anchor.getY() + 1.0D, anchor.getZ() + 0.5D);
        this.getNavigation().stop();
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        this.spawnAtLocation(level, ModItems.PARADOX_CORE.get().getDefaultInstance());
        this.spawnAtLocation(level, ModItems.EPOCH_SIGIL.get().getDefaultInstance());
        // nextInt(4) returns 0 to 3, so 4 to 7 Temporal Alloy drop on top of the superclass loot
        // and the two fixed items.
        this.spawnAtLocation(level, new ItemStack(ModItems.TEMPORAL_ALLOY.get(), 4 + random.nextInt(4)));
        // The kill is recorded only when the damage source's entity is a server player.
        if (source.getEntity() instanceof ServerPlayer player) {
            ChronoSavedData.get(level.getServer()).recordTemporalKill(player.getUUID());
        }
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        // The bar is visible only to players currently tracking the entity.
        bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossEvent.removePlayer(player);
    }

    @Override
    public Component getDisplayName() {
        return this.hasCustomName() ? this.getCustomName() : Component.translatable("entity.chronorift.paradox_warden");
    }

    @Override
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        if (anchor != null) {
            // Stored as a packed long and skipped when there is no anchor. The loader reads a
            // missing key as 0.
            output.putLong("Anchor", anchor.asLong());
        }
        output.putInt("AbilityCooldown", abilityCooldown);
        output.putInt("LastPhase", lastPhase);
        output.putBoolean("IntroductionPlayed", introductionPlayed);
        output.putBoolean("SelfRewindUsed", selfRewindUsed);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        long savedAnchor = input.getLongOr("Anchor", 0L);
        if (savedAnchor != 0L) {
            anchor = BlockPos.of(savedAnchor);
        }
        // Clamped to at least 1, so a cooldown saved below zero fires on the next step that has a
        // target.
        abilityCooldown = Math.max(1, input.getIntOr("AbilityCooldown", 1));
        lastPhase = Math.max(1, input.getIntOr("LastPhase", 1));
        introductionPlayed = input.getBooleanOr("IntroductionPlayed", false);
        selfRewindUsed = input.getBooleanOr("SelfRewindUsed", false);
        // Refreshes the bar title because the superclass may have just loaded a custom name.
        bossEvent.setName(this.getDisplayName());
    }
}
