// Stand-in for Minecraft's ServerPlayer: keeps the chat it receives and does the host's interaction calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

public class ServerPlayer extends Player {
    private final List<Component> messages = new ArrayList<>();
    private final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();
    private ItemStack openedBook = ItemStack.EMPTY;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }
    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    @Override public void sendSystemMessage(Component message) { messages.add(message); }
    public List<Component> messages() { return messages; }
    public Set<ServerBossEvent> bossBars() { return bossBars; }
    @Override public void openItemGui(ItemStack stack, InteractionHand hand) { openedBook = stack; }
    public ItemStack openedBook() { return openedBook; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, level().getServer().isOp(this) ? 4 : 0); }

    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relative, float yaw, float pitch, boolean resetCamera) {
        if (level != level()) { level().removeEntity(this); level.addFreshEntity(this); }
        teleportTo(x, y, z);
        setYRot(yaw); setXRot(pitch);
        return true;
    }

    /** The host's "use the held item" (right click in the air). */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || getCooldowns().isOnCooldown(stack)) return InteractionResult.PASS;
        return stack.getItem().use(level(), this, hand);
    }

    /** The host's "use the held item on a block": the block's useItemOn first (skipped when sneaking with an item), then the item's useOn. */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos) {
        ItemStack stack = getItemInHand(hand);
        if (!isShiftKeyDown() || stack.isEmpty()) {
            InteractionResult result = level().getBlockState(pos).getBlock().hostUseItemOn(stack, level(), pos, this, hand);
            if (result.consumesAction() || result == InteractionResult.FAIL) return result;
        }
        if (stack.isEmpty() || getCooldowns().isOnCooldown(stack)) return InteractionResult.PASS;
        return stack.getItem().useOn(new UseOnContext(level(), this, hand, stack, pos));
    }

    /** The host's "hit an entity" with the main hand: base damage plus the weapon's, then the weapon's hurtEnemy. */
    public boolean attack(Entity target) {
        ItemStack weapon = getItemInHand(InteractionHand.MAIN_HAND);
        float damage = (float) getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE) + weapon.getItem().properties().attackDamage();
        boolean hurt = target.hurtServer(level(), damageSources().playerAttack(this), damage);
        if (hurt && target instanceof LivingEntity living) weapon.getItem().hurtEnemy(weapon, living, this);
        return hurt;
    }
}
