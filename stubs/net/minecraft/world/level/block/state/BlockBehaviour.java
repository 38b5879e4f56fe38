// Stand-in for Minecraft's BlockBehaviour: block properties kept plain (one state per block; sound, light and tools are not modelled).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    public static class Properties {
        public ResourceKey<Block> id;
        public float destroyTime;
        public boolean hasCollision = true, blockEntity;

        public static Properties of() { return new Properties(); }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties strength(float destroyTime, float resistance) { this.destroyTime = destroyTime; return this; }
        public Properties strength(float both) { return strength(both, both); }
        public Properties sound(SoundType sound) { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties noCollision() { this.hasCollision = false; return this; }
        /** Host-side: marks a block that holds a block entity, as chests and lecterns do. */
        public Properties withBlockEntity() { this.blockEntity = true; return this; }
    }
}
