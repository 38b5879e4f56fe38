// Stand-in for Minecraft's Entity: position, motion, names, persistent data and saving; no physics.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final RandomSource random = RandomSource.create();
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Component customName;
    private boolean glowing, removed, shiftKeyDown;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public RandomSource getRandom() { return random; }
    public CompoundTag getPersistentData() { return persistentData; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }
    public double distanceToSqr(Entity other) { return position().distanceToSqr(other.position()); }
    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    public void setCustomName(Component name) { this.customName = name; }
    public Component getCustomName() { return customName; }
    public boolean hasCustomName() { return customName != null; }
    /**
     * The flag is ignored here, whereas Minecraft stores whether the custom name is shown.
     */
    public void setCustomNameVisible(boolean visible) {}
    public void setGlowingTag(boolean glowing) { this.glowing = glowing; }
    public boolean isCurrentlyGlowing() { return glowing; }
    public Component getDisplayName() { return hasCustomName() ? customName : type.getDescription(); }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public DamageSources damageSources() { return new DamageSources(); }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    /**
     * No sound is played here, whereas Minecraft plays it at the entity's position.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {}
    public void startSeenByPlayer(ServerPlayer player) {}
    public void stopSeenByPlayer(ServerPlayer player) {}
    /**
     * Each tick adds the whole motion to the position, with no collision, gravity or drag, whereas
     * Minecraft's Entity.tick does not move the entity by itself and movement goes through
     * collision-checked move calls.
     */
    public void tick() {
        tickCount++;
        setPos(x + deltaMovement.x, y + deltaMovement.y, z + deltaMovement.z);
    }

    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        // No pickup delay is set here, whereas Minecraft gives a dropped item its default pickup
        // delay.
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    /** Host-side saving: the base fields, then the entity's own through its save hooks. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        ValueOutput output = new ValueOutput(tag);
        // These keys differ from Minecraft's save format, which stores the UUID as an int array
        // and the position as a Pos list; only this load reads them back.
        output.putString("UUID", uuid.toString());
        output.putDouble("X", x); output.putDouble("Y", y); output.putDouble("Z", z);
        output.store("ForgeData", persistentData.copy());
        addAdditionalSaveData(output);
        return tag;
    }
    public void load(CompoundTag tag) {
        ValueInput input = new ValueInput(tag);
        uuid = UUID.fromString(input.getStringOr("UUID", uuid.toString()));
        setPos(input.getDoubleOr("X", 0), input.getDoubleOr("Y", 0), input.getDoubleOr("Z", 0));
        persistentData = input.child("ForgeData").copy();
        readAdditionalSaveData(input);
    }
    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}
}
