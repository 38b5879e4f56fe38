/*
 * Records and restores a 9×9×9 cube of blocks centred on an anchor, keeping the snapshot inside
 * the hourglass stack's custom data. useAnchor restores when the stored archive names the same
 * dimension and anchor position; otherwise it records, which replaces any earlier archive.
 * Recording encodes each eligible block into a deduplicated palette plus a flat array of palette
 * indices. Restoring walks the same y, z, x loop order to map indices back to positions, so all
 * three loops must stay identical to each other and to CELL_COUNT. A restore charges temporal
 * residue unless the player is in instabuild mode, damages the hourglass and reports totals to
 * ChronoSavedData.
 */
package dev.prirofen.chronorift.temporal;

import dev.prirofen.chronorift.compat.StackData;
import dev.prirofen.chronorift.data.ChronoSavedData;
import dev.prirofen.chronorift.registry.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public final class TemporalArchive {
    public static final String ARCHIVE = "TemporalArchiveV2";
    private static final int RADIUS = 4;
    /**
     * With RADIUS 4 each side spans 9 blocks, giving 9 × 9 × 9 = 729 cells.
     */
    private static final int SIDE = RADIUS * 2 + 1;
    private static final int CELL_COUNT = SIDE * SIDE * SIDE;

    public static InteractionResult useAnchor(ServerLevel level, BlockPos anchor, ServerPlayer player,
                                              ItemStack hourglass, InteractionHand hand) {
        CompoundTag root = StackData.root(hourglass);
        CompoundTag stored = root.getCompoundOrEmpty(ARCHIVE);
        // The contains check is needed because getCompoundOrEmpty yields an empty tag when no
        // archive exists, and its defaulted Anchor value would otherwise be compared as a real
        // position.
        boolean sameAnchor = root.contains(ARCHIVE)
                && stored.getStringOr("Dimension", "").equals(level.dimension().identifier().toString())
                && BlockPos.of(stored.getLongOr("Anchor", 0L)).equals(anchor);

        if (!sameAnchor) {
            record(level, anchor, player, hourglass);
        } else {
            restore(level, anchor, player, hourglass, hand);
        }
        // CONSUME is returned even when a restore is refused, so failed uses still count as
        // handled.
        return InteractionResult.CONSUME;
    }

    private static void record(ServerLevel level, BlockPos anchor, ServerPlayer player, ItemStack hourglass) {
        CompoundTag archive = new CompoundTag();
        archive.putString("Dimension", level.dimension().identifier().toString());
        archive.putLong("Anchor", anchor.asLong());
        archive.putLong("RecordedAt", level.getGameTime());

        ListTag palette = new ListTag();
        Map<String, Integer> paletteIndex = new HashMap<>();
        int[] cells = new int[CELL_COUNT];
        int cursor = 0;
        int recorded = 0;

        for (int dy = -RADIUS; dy <= RADIUS; dy++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                    BlockPos pos = anchor.offset(dx, dy, dz);
                    BlockState state = level.getBlockState(pos);
                    // A cell is stored as -1 if the block has a block entity, is unbreakable
                    // (negative destroy speed, as with bedrock), or is the anchor itself; such
                    // cells are never restored.
                    if (!state.hasBlockEntity() && !(state.getDestroySpeed(level, pos) < 0.0f) && !pos.equals(anchor)) {
                        CompoundTag encoded = NbtUtils.writeBlockState(state);
                        // The SNBT text of the encoded state is the palette key, so identical
                        // states share one entry; a cube holding 300 stone blocks adds stone to
                        // the palette once.
                        String key = encoded.toString();
                        Integer index = paletteIndex.get(key);
                        if (index == null) {
                            index = palette.size();
                            palette.add(encoded);
                            paletteIndex.put(key, index);
                        }
                        // The cursor advances in both branches, so slot ((dy+4)·9 + (dz+4))·9 +
                        // (dx+4) always belongs to the same offset; for example, offset (0,0,0) is
                        // slot 364.
                        cells[cursor++] = index;
                        recorded++;
                    } else {
                        cells[cursor++] = -1;
                    }
                }
            }
        }

        archive.put("Palette", palette);
        archive.putIntArray("Cells", cells);
        archive.putInt("RecordedBlocks", recorded);

        // The root is read again here and written back through setRoot so the new archive lands on
        // the stack alongside its other data.
        CompoundTag root = StackData.root(hourglass);
        root.put(ARCHIVE, archive);
        StackData.setRoot(hourglass, root);

        ChronoSavedData.get(player.level().getServer()).recordSnapshot(player.getUUID());
        player.getCooldowns().addCooldown(hourglass, 20);
        outline(level, anchor, ParticleTypes.WAX_ON, 60);
        level.playSound(null, anchor, SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.BLOCKS, 1.0f, 1.32f);
        player.sendSystemMessage(Component.translatable("message.chronorift.volume_recorded", recorded)
                .withStyle(ChatFormatting.GOLD));
    }

    private static void restore(ServerLevel level, BlockPos anchor, ServerPlayer player,
                                ItemStack hourglass, InteractionHand hand) {
        CompoundTag archive = StackData.root(hourglass).getCompoundOrEmpty(ARCHIVE);
        ListTag palette = archive.getListOrEmpty("Palette");
        int[] cells = archive.getIntArray("Cells").orElseGet(() -> new int[0]);
        // An archive with the wrong cell count or no palette is deleted, so the next use records
        // afresh. A recording in which every cell was skipped also ends up here, because its
        // palette is empty.
        if (cells.length != CELL_COUNT || palette.isEmpty()) {
            CompoundTag root = StackData.root(hourglass);
            root.remove(ARCHIVE);
            StackData.setRoot(hourglass, root);
            player.sendSystemMessage(Component.translatable("message.chronorift.archive_corrupt")
                    .withStyle(ChatFormatting.RED));
            return;
        }

        BlockState[] decoded = new BlockState[palette.size()];
        Registry<Block> blocks = level.registryAccess().lookupOrThrow(Registries.BLOCK);
        // Each palette entry is decoded once, rather than once per cell that uses it.
        for (int i = 0; i < palette.size(); i++) {
            decoded[i] = NbtUtils.readBlockState(blocks, palette.getCompoundOrEmpty(i));
        }

        // Changes are counted before any residue is charged, so an unchanged area costs nothing
        // and the cost matches what will actually be placed.
        int changed = countRestorableChanges(level, anchor, cells, decoded);
        if (changed == 0) {
            player.sendSystemMessage(Component.translatable("message.chronorift.nothing_changed")
                    .withStyle(ChatFormatting.GRAY));
            return;
        }
        // One residue is charged per 48 changed blocks, rounded up, with a minimum of 1: 48
        // changes cost 1, 49 cost 2, and all 729 cost 16.
        int cost = Math.max(1, (changed + 47) / 48);
        if (!player.getAbilities().instabuild && countResidue(player) < cost) {
            player.sendSystemMessage(Component.translatable("message.chronorift.need_residue", cost)
                    .withStyle(ChatFormatting.RED));
            return;
        }
        if (!player.getAbilities().instabuild) {
            consumeResidue(player, cost);
        }

        int cursor = 0;
        for (int dy = -RADIUS; dy <= RADIUS; dy++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                    int paletteId = cells[cursor++];
                    // Skipped cells (-1) and indices past the decoded palette are ignored,
                    // matching countRestorableChanges.
                    if (paletteId < 0 || paletteId >= decoded.length) {
                        continue;
                    }
                    BlockPos pos = anchor.offset(dx, dy, dz);
                    // The same canRestore test as the counting pass decides each placement; an
                    // entity that moves between the two passes can make the placed total differ
                    // from the charged count.
                    if (canRestore(level, pos, decoded[paletteId])) {
                        level.setBlock(pos, decoded[paletteId], Block.UPDATE_ALL);
                    }
                }
            }
        }

        // A successful restore costs one point of durability and sets an 80-tick cooldown, against
        // 20 ticks for recording.
        hourglass.hurtAndBreak(1, player, hand);
        player.getCooldowns().addCooldown(hourglass, 80);
        ChronoSavedData.get(player.level().getServer()).recordRestore(player.getUUID(), changed);
        outline(level, anchor, ParticleTypes.END_ROD, 110);
        level.playSound(null, anchor, SoundEvents.TOTEM_USE, SoundSource.BLOCKS, 1.0f, 0.78f);
        player.sendSystemMessage(Component.translatable("message.chronorift.volume_restored", changed, cost)
                .withStyle(ChatFormatting.AQUA));
    }

    private static int countRestorableChanges(ServerLevel level, BlockPos anchor, int[] cells, BlockState[] decoded) {
        int cursor = 0;
        int changed = 0;
        for (int dy = -RADIUS; dy <= RADIUS; dy++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                    int paletteId = cells[cursor++];
                    if (paletteId < 0 || paletteId >= decoded.length) {
                        continue;
                    }
                    BlockPos pos = anchor.offset(dx, dy, dz);
                    if (canRestore(level, pos, decoded[paletteId])) {
                        changed++;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Positions holding a block entity or already in the target state are left alone. A block with
     * collision is placed only when no living entity overlaps that cell, so nobody is sealed
     * inside a solid block; shapeless targets such as air skip that check.
     */
    private static boolean canRestore(ServerLevel level, BlockPos pos, BlockState target) {
        if (level.getBlockEntity(pos) != null || level.getBlockState(pos).equals(target)) {
            return false;
        }
        if (target.getCollisionShape(level, pos).isEmpty()) {
            return true;
        }
        return level.getEntitiesOfClass(LivingEntity.class, new AABB(pos), LivingEntity::isAlive).isEmpty();
    }

    private static int countResidue(ServerPlayer player) {
        int total = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(ModItems.TEMPORAL_RESIDUE.get())) {
                total += stack.getCount();
            }
        }
        return total;
    }

    /**
     * Takes residue from slots in inventory order until the amount is met. For example, with
     * stacks of 5 and 3 and a cost of 7, the first stack is emptied and 2 are taken from the
     * second. Callers check countResidue first, so the loop finishes before the slots run out.
     */
    private static void consumeResidue(ServerPlayer player, int amount) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(ModItems.TEMPORAL_RESIDUE.get())) {
                int take = Math.min(amount, stack.getCount());
                stack.shrink(take);
                amount -= take;
                if (amount <= 0) {
                    return;
                }
            }
        }
    }

    /**
     * Emits a burst at each of the 8 corners, offset ±4 from the anchor's block centre, splitting
     * the count across them with at least 2 per corner: 60 gives 7 each and 110 gives 13 each.
     */
    private static void outline(ServerLevel level, BlockPos anchor, ParticleOptions particle, int count) {
        for (int sx : new int[]{-RADIUS, RADIUS}) {
            for (int sy : new int[]{-RADIUS, RADIUS}) {
                for (int sz : new int[]{-RADIUS, RADIUS}) {
                    level.sendParticles(particle, anchor.getX() + 0.5 + sx, anchor.getY() + 0.5 + sy,
                            anchor.getZ() + 0.5 + sz, Math.max(2, count / 8), 0.25, 0.25, 0.25, 0.03);
                }
            }
        }
    }

    private TemporalArchive() {
    }
}
