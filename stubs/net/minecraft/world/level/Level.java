// Stand-in for Minecraft's Level: a plain map of block states (air by default) and a list of entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    protected final RandomSource random = RandomSource.create();
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    /**
     * Always false here; Minecraft's client-side levels return true.
     */
    public boolean isClientSide() { return false; }
    public ResourceKey<Level> dimension() { return dimension; }
    public long getGameTime() { return gameTime; }
    public RandomSource getRandom() { return random; }
    public RegistryAccess registryAccess() { return RegistryAccess.BUILT_IN; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    /**
     * Ignores flags and always returns true; Minecraft returns false when the state at pos does
     * not change.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.is(Blocks.AIR)) blocks.remove(pos); else blocks.put(pos.immutable(), state);
        return true;
    }
    public boolean removeBlock(BlockPos pos, boolean moving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    /**
     * Builds a fresh BlockEntity on each call, so nothing persists; Minecraft returns the one
     * stored at pos.
     */
    public BlockEntity getBlockEntity(BlockPos pos) { BlockState state = getBlockState(pos); return state.hasBlockEntity() ? new BlockEntity(pos, state) : null; }
    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public boolean addFreshEntity(Entity entity) { entity.setLevel(this); entities.add(entity); return true; }
    public void removeEntity(Entity entity) { entities.remove(entity); }
    public List<Entity> getEntities() { return entities; }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> test) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities)
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && test.test(type.cast(entity))) found.add(type.cast(entity));
        return found;
    }
}
