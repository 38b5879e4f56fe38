// The example: the host's part only. Boots the stand-in server with the mod loaded, logs in one operator player and
// reads lines: "/..." runs a command as that player; the other words are the player's actions and the operator's
// vanilla commands. Every chat message the player gets is printed.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

public final class Example {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = MinecraftServer.start(Path.of("run", "world"));
        ServerPlayer player = server.login("Dev");
        server.setOp(player, true);
        int printed = print(player, 0);
        System.out.println("Logged in as Dev at " + player.blockPosition() + ". Type help for the words.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop's update prints only the chat messages added since the last pass: print returns
        // the new message count, and that count is where the next print starts.
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); printed = print(player, printed)) {
            // Splitting on runs of whitespace keeps the words aligned even with extra spaces; an
            // empty line gives the single word "", which falls to the help text.
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0]) {
                    case "give" -> player.addItem(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(w[1])), w.length > 2 ? Integer.parseInt(w[2]) : 1));
                    case "setblock" -> player.level().setBlock(pos(w, 1), BuiltInRegistries.BLOCK.getValue(Identifier.parse(w[4])).defaultBlockState(), 3);
                    case "block" -> System.out.println(player.level().getBlockState(pos(w, 1)));
                    case "summon", "spawn" -> {
                        Entity entity = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(w[1])).create(player.level());
                        entity.setPos(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                        if (w[0].equals("spawn")) player.level().spawnNaturally((Mob) entity); else player.level().addFreshEntity(entity);
                        System.out.println(entity.getDisplayName().getString() + " " + (entity instanceof LivingEntity l ? l.getHealth() + " health" : ""));
                    }
                    case "slot" -> player.getInventory().setSelectedSlot(Integer.parseInt(w[1]));
                    case "use" -> {
                        ItemStack book = player.openedBook();
                        player.useItem(InteractionHand.MAIN_HAND);
                        if (player.openedBook() != book) {
                            var content = player.openedBook().get(net.minecraft.core.component.DataComponents.WRITTEN_BOOK_CONTENT);
                            System.out.println("Opened the book \"" + content.title().raw() + "\" by " + content.author() + ", " + content.pages().size() + " pages");
                        }
                    }
                    case "useon" -> player.useItemOn(InteractionHand.MAIN_HAND, pos(w, 1));
                    case "attack", "damage" -> {
                        LivingEntity target = nearest(player, w[1]);
                        if (w[0].equals("attack")) player.attack(target);
                        else target.hurtServer(player.level(), player.damageSources().playerAttack(player), Float.parseFloat(w[2]));
                        System.out.println(target.getDisplayName().getString() + ": " + target.getHealth() + " health" + (target.isAlive() ? "" : ", dead"));
                    }
                    case "sneak" -> player.setShiftKeyDown(!player.isShiftKeyDown());
                    case "tick" -> { for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tick(); }
                    case "inv" -> { for (int i = 0; i < 36; i++) if (!player.getInventory().getItem(i).isEmpty()) System.out.println(i + ": " + player.getInventory().getItem(i)); }
                    case "pos" -> System.out.println(player.level().dimension().identifier() + " " + player.position());
                    case "entities" -> { int i = 0; for (Entity e : player.level().getEntities()) System.out.println(i++ + ": " + e.getDisplayName().getString()
                            + " at " + e.blockPosition() + (e instanceof net.minecraft.world.entity.item.ItemEntity item ? " " + item.getItem() : "")
                            + (e.getPersistentData().isEmpty() ? "" : " " + e.getPersistentData()) + (e.getDeltaMovement().equals(net.minecraft.world.phys.Vec3.ZERO) ? "" : " moving " + e.getDeltaMovement())); }
                    case "effects" -> {
                        player.getActiveEffects().forEach(effect -> System.out.println(effect.getEffect().name() + " " + (effect.getAmplifier() + 1)));
                        player.bossBars().forEach(bar -> System.out.println("boss bar: " + bar.getName().getString() + " " + Math.round(bar.getProgress() * 100) + "%"));
                    }
                    case "relog" -> { server.logout(player); server.login("Dev"); }
                    case "save" -> server.stop();
                    default -> {
                        if (line.startsWith("/")) server.performCommand(player.createCommandSourceStack(), line.substring(1));
                        else System.out.println("/<command> | give <item> [count] | setblock x y z <block> | block x y z | summon|spawn <entity> x y z | slot n | use"
                                + " | useon x y z | attack <entity|index> | damage <entity|index> <amount> | sneak | tick [n] | inv | effects | pos | entities | relog | save | quit");
                    }
                }
            } catch (RuntimeException e) {
                // Bad input, such as a missing word or a non-number, throws a RuntimeException
                // that is printed here, so the loop keeps reading.
                System.out.println("! " + e);
            }
        }
        server.stop();
    }

    private static BlockPos pos(String[] w, int at) { return new BlockPos(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2])); }
    /** The entity with that index in the "entities" list, or the nearest one of that type. */
    private static LivingEntity nearest(ServerPlayer player, String which) {
        // A plain number is an index into getEntities(), the same order the "entities" word
        // prints; the cast fails for an entity that is not living.
        if (which.matches("\\d+")) return (LivingEntity) player.level().getEntities().get(Integer.parseInt(which));
        return player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(64), e -> e != player
                && BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).equals(Identifier.parse(which)))
                .stream().min(java.util.Comparator.comparingDouble(player::distanceToSqr)).orElseThrow();
    }
    private static int print(ServerPlayer player, int from) {
        for (int i = from; i < player.messages().size(); i++) System.out.println("[chat] " + player.messages().get(i).getString());
        return player.messages().size();
    }
}
