// Stand-in for the game server's API, not the real one: runs a command; false asks for its usage line.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
