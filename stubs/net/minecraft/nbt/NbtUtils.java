// Stand-in for Minecraft's NbtUtils: block states as {Name: "ns:path"} (the plain host's states have no properties).
package net.minecraft.nbt;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class NbtUtils {
    /**
     * Writes only Name; Minecraft also writes a Properties compound when the state has properties.
     */
    public static CompoundTag writeBlockState(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        return tag;
    }
    public static BlockState readBlockState(Registry<Block> blocks, CompoundTag tag) {
        Identifier id = Identifier.tryParse(tag.getStringOr("Name", ""));
        Block block = id == null ? null : blocks.getValue(id);
        return (block == null ? Blocks.AIR : block).defaultBlockState();
    }
    private NbtUtils() {}
}
