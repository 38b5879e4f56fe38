/*
 * Turns a held capsule into loot on the server side: use() looks up the player's dry streak in
 * ChronoSavedData, rolls the loot table named after the capsule's tier, and appends a temporal
 * alloy when pity is due and nothing rare dropped. Rewards go to the inventory or are dropped at
 * the player. The outcome is recorded, one capsule is consumed unless the player is in creative,
 * and effects play. The tier also drives the foil glint, the sound pitch, the chat colour and the
 * tooltip key.
 */
package dev.prirofen.chronorift.item;

import dev.prirofen.chronorift.config.ChronoConfig;
import dev.prirofen.chronorift.data.ChronoSavedData;
import dev.prirofen.chronorift.registry.ModItems;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** Tiered loot capsules with server-authoritative pity rolls. */
public final class TimeCapsuleItem extends Item {
    /**
     * Fixed per registered item; ModItems creates one instance per tier.
     */
    private final CapsuleTier tier;

    public TimeCapsuleItem(CapsuleTier tier, Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public CapsuleTier tier() {
        return tier;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only reports success, so the roll, the inventory changes and the streak
        // update happen once, on the server.
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }

        ServerLevel serverLevel = serverPlayer.level();
        ChronoSavedData data = ChronoSavedData.get(serverPlayer.level().getServer());
        // Pity fires one open before the threshold is reached. With a threshold of 10, a dry
        // streak of 9 makes this open guaranteed rare.
        boolean pity = data.profile(player.getUUID()).dryStreak() >= ChronoConfig.PITY_THRESHOLD.get() - 1;
        // Each tier reads its own table under gameplay/capsule/, so a new tier id needs a matching
        // loot table file.
        Identifier lootTableId = Identifier.fromNamespaceAndPath("chronorift", "gameplay/capsule/" + tier.id());
        LootTable table = serverLevel.getServer().reloadableRegistries()
                .getLootTable(ResourceKey.create(Registries.LOOT_TABLE, lootTableId));
        LootParams params = new LootParams.Builder(serverLevel)
                .withParameter(LootContextParams.ORIGIN, player.position())
                .withParameter(LootContextParams.THIS_ENTITY, player)
                .withLuck(player.getLuck())
                .create(LootContextParamSets.CHEST);
        List<ItemStack> rewards = table.getRandomItems(params);
        // A roll counts as rare if any stack is one of the four items checked in isRareReward.
        boolean rare = rewards.stream().anyMatch(TimeCapsuleItem::isRareReward);
        // The pity alloy is only added when the natural roll had no rare item, so one open never
        // gets two guaranteed rares.
        if (pity && !rare) {
            rewards.add(ModItems.TEMPORAL_ALLOY.get().getDefaultInstance());
            rare = true;
        }

        for (ItemStack reward : rewards) {
            // If the stack does not fit in the inventory, it is dropped at the player instead of
            // being lost.
            if (!serverPlayer.addItem(reward)) {
                serverPlayer.drop(reward, false);
            }
        }

        // The save data receives the final rare flag, which includes a pity grant, so it sees the
        // same result the player got.
        data.recordCapsule(player.getUUID(), rare);
        // Creative players keep the capsule; everyone else uses up one from the held stack.
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
        serverLevel.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getY() + 1.0D,
                player.getZ(), 32, 0.6D, 0.7D, 0.6D, 0.08D);
        serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, player.getX(), player.getY() + 1.0D,
                player.getZ(), 40, 0.8D, 0.8D, 0.8D, 0.12D);
        serverLevel.playSound(null, player.blockPosition(), SoundEvents.RESPAWN_ANCHOR_CHARGE,
                SoundSource.PLAYERS, 1.0F, tier == CapsuleTier.PARADOX ? 0.65F : 1.2F);
        // The message shows the number of reward stacks and uses a separate key when pity applied.
        player.sendSystemMessage(Component.translatable(
                pity ? "message.chronorift.capsule_pity"
                        : "message.chronorift.capsule_opened", rewards.size()).withStyle(tier.color()));
        return InteractionResult.CONSUME;
    }

    /**
     * Checked by item type only, so any stack size or components count. A paradox capsule pulled
     * from a lower tier also counts as rare.
     */
    private static boolean isRareReward(ItemStack stack) {
        return stack.is(ModItems.TEMPORAL_ALLOY.get())
                || stack.is(ModItems.PARADOX_CORE.get())
                || stack.is(ModItems.EPOCH_SIGIL.get())
                || stack.is(ModItems.PARADOX_CAPSULE.get());
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Every tier except MINOR always glints; a minor capsule glints only if the base item
        // would.
        return tier != CapsuleTier.MINOR || super.isFoil(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
            TooltipDisplay display, Consumer<Component> tooltip,
            TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.chronorift.capsule." + tier.id())
                .withStyle(tier.color()));
        tooltip.accept(Component.translatable("tooltip.chronorift.capsule.open")
                .withStyle(ChatFormatting.GRAY));
    }
}
