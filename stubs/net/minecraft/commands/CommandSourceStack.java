// Stand-in for Minecraft's CommandSourceStack: who runs a command, with which permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer getPlayer, int permissionLevel) {
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (getPlayer == null) throw new CommandSyntaxException("A player is required to run this command here");
        return getPlayer;
    }
}
