// Stand-in for Minecraft's server: the mods loaded once, an overworld plus a level per dimension in the mods' data,
// players, operators, commands and ticking; saved data is written to the world folder when it stops.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;

public class MinecraftServer {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<String, ServerPlayer> knownPlayers = new HashMap<>();
    private final Set<UUID> ops = new HashSet<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final RecipeManager recipes;
    private final ReloadableServerRegistries.Holder reloadable;

    private MinecraftServer(Path world) {
        levels.put(OVERWORLD, new ServerLevel(this, OVERWORLD, world.resolve("data")));
        for (Identifier id : ModList.readData("dimension").keySet())
            levels.put(ResourceKey.create(Registries.DIMENSION, id), new ServerLevel(this, ResourceKey.create(Registries.DIMENSION, id),
                    world.resolve("dimensions").resolve(id.getNamespace()).resolve(id.getPath()).resolve("data")));
        recipes = new RecipeManager();
        reloadable = new ReloadableServerRegistries.Holder();
        BusGroup.DEFAULT.post(new RegisterCommandsEvent(dispatcher));
    }

    /** Loads the mods (once a JVM) and starts a server on the world folder, reading what an earlier run saved there. */
    public static MinecraftServer start(Path world) {
        ModLoader.load();
        return new MinecraftServer(world);
    }

    public ServerLevel overworld() { return levels.get(OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    /** Forge's patch: the live map of levels, through which a mod adds or removes a dimension's level at run time. */
    public Map<ResourceKey<Level>, ServerLevel> forgeGetWorldMap() { return levels; }
    public RecipeManager getRecipeManager() { return recipes; }
    public ReloadableServerRegistries.Holder reloadableRegistries() { return reloadable; }
    public boolean isOp(ServerPlayer player) { return ops.contains(player.getUUID()); }
    public void setOp(ServerPlayer player, boolean op) { if (op) ops.add(player.getUUID()); else ops.remove(player.getUUID()); }

    /** A player joins the overworld at its spawn (a returning player comes back as they left) and Forge's login event fires. */
    public ServerPlayer login(String name) {
        ServerPlayer player = knownPlayers.computeIfAbsent(name, n -> {
            ServerPlayer created = new ServerPlayer(overworld(), n);
            created.setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes()));
            created.setPos(0.5, 64, 0.5);
            return created;
        });
        player.level().addFreshEntity(player);
        BusGroup.DEFAULT.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
    public void logout(ServerPlayer player) { player.level().removeEntity(player); }

    /** Runs a command as its source would type it (without the slash); a failure is told to the player in red. */
    public int performCommand(CommandSourceStack source, String command) {
        try { return dispatcher.execute(command, source); }
        catch (CommandSyntaxException e) {
            if (source.getPlayer() != null) source.getPlayer().sendSystemMessage(Component.literal(e.getMessage()).withStyle(ChatFormatting.RED));
            return 0;
        }
    }

    public void tick() { for (ServerLevel level : levels.values()) level.tick(); }
    public void stop() { for (ServerLevel level : levels.values()) level.getDataStorage().saveAll(); }
}
