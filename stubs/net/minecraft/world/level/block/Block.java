// Stand-in for Minecraft's Block: plain, with one default state.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;
    private final Properties properties;
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) {
        if (properties.id == null) throw new NullPointerException("Block id not set");
        this.properties = properties;
    }
    public Properties properties() { return properties; }
    public BlockState defaultBlockState() { return defaultState; }
    public String getDescriptionId() { return "block." + properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath(); }
    /** The block's part of a use with an item on it; the host then hands an unconsumed use to the item. */
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }
    /**
     * Not part of Minecraft: it aims the use at the block's centre and always passes the default
     * state, not the state stored at pos.
     */
    public final InteractionResult hostUseItemOn(ItemStack stack, Level level, BlockPos pos, Player player, InteractionHand hand) {
        return useItemOn(stack, defaultState, level, pos, player, hand, new BlockHitResult(new net.minecraft.world.phys.Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), pos));
    }
}
